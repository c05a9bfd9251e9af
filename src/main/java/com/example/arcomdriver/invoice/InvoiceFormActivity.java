/*
 * Abstract base activity holding the state both invoice screens build on. Most choices are
 * parallel name and id lists with a placeholder at index 0, so a spinner or chooser position picks
 * a name and its id together; the cart lines, totals and current choices sit beside them. A screen
 * must call findFormViews before setUpLines, bindChoices and bindChoosers, since those use the
 * views. It must also call loadUser and loadChoices before bindChoices, which matches the user
 * against the sales reps and selects from the filled lists. loadCustomerDetails and requestPrices
 * work on the chosen customer, sendInvoice turns the fields and lines into one JSON post, and
 * showInvoiceDone answers a created invoice.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAdapter;
import app.adapter.CartItemAdapter;
import app.database.DatabaseHelper;
import app.model.AddressEntry;
import app.model.CartProduct;
import app.model.CustomerPriceItem;
import app.model.EditableLineItem;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

import com.bmobile.order.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the create and generate invoice screens share: the user, the customer with its orders and
 * addresses, the lists behind the spinners, the invoice lines, the totals both keep under the same
 * names, the choosers, and the posting of an invoice or an address.
 */
public abstract class InvoiceFormActivity extends BaseActivity {
    /**
     * Filled by loadUser. authToken is always set to a copy of token there, and userId and token
     * keep their previous values when no user row exists.
     */
    public String userId = "", token = "", authToken = "";
    /** Taken once, when the screen opens: the created, modified and submit stamps of the invoice. */
    public String timestamp;

    /** The customer chosen; index 0 of each list is the "Choose Customer" placeholder. */
    public String customerId = "0", customerName = "";
    /**
     * Parallel lists: index i of each is the same customer. Index 0 is the placeholder, whose id
     * "0" withCustomer treats as no customer chosen.
     */
    public final ArrayList<String> customerNames = new ArrayList<>(), customerIds = new ArrayList<>(),
            customerBillTo = new ArrayList<>(), customerShipTo = new ArrayList<>(), customerTaxableList = new ArrayList<>();
    public AppCompatTextView customerText;

    /**
     * An order of the customer ("0" for none) and the customer's orders after their placeholder;
     * once the invoice is posted, orderNumber is the number the service gave it.
     */
    public String orderId = "0", orderNumber = "";
    /**
     * Rebuilt by loadCustomerDetails, so index i of orderNumbers and orderIds is always the same
     * order.
     */
    public final ArrayList<String> orderNumbers = new ArrayList<>(), orderIds = new ArrayList<>();
    public AppCompatTextView orderNumberText;

    /** The bill and ship address ids, and the customer's addresses the chooser lists. */
    public String billingAddressId = "", shippingAddressId = "";
    public final ArrayList<AddressEntry> addressList = new ArrayList<>();

    /** Sales rep, payment type, warehouse and net terms: names shown, ids sent. */
    public Spinner salesRepSpinner, paymentTypeSpinner, warehouseSpinner, netTermsSpinner, taxSpinner;
    /**
     * Each name list grows in step with the id list beside it, name at i with id at i, which lets
     * bind's callbacks read the id at the spinner position.
     */
    public final ArrayList<String> salesRepNames = new ArrayList<>(), salesRepIds = new ArrayList<>();
    public final ArrayList<String> paymentTypeNames = new ArrayList<>(), paymentTypeIds = new ArrayList<>();
    public final ArrayList<String> warehouseNames = new ArrayList<>(), warehouseIds = new ArrayList<>();
    /**
     * netTermsValues holds lower-cased term ids, so bindChoices can match defaultNetTerms whatever
     * case either is stored in.
     */
    public final ArrayList<String> netTermsNames = new ArrayList<>(), netTermsValues = new ArrayList<>();
    /**
     * salesRepId and netTermsId start as the placeholders' "0". bindChoices overwrites salesRepId
     * and paymentTypeId at once, and netTermsId only when its spinner reports a choice.
     */
    public String salesRepId = "0", paymentTypeId = "0", paymentTypeName = "", netTermsId = "0", defaultNetTerms = "";
    /**
     * Replaced in loadChoices by the warehouse flagged primary; otherwise it keeps this initial
     * value, which invoiceLine sends on every line.
     */
    public String warehouseId = "00000000-0000-0000-0000-000000000000";

    /** Tax codes: index 0 is "Choose tax code". */
    public final ArrayList<String> taxCodeNames = new ArrayList<>(), taxCodeIds = new ArrayList<>(), taxCodePercents = new ArrayList<>();
    /**
     * The same list object as taxCodeIds, not a copy, so both names always see the same entries.
     */
    public final ArrayList<String> taxIds = taxCodeIds;
    public AppCompatTextView taxPercentView, taxAmountView;

    /** The invoice lines (the cart), under the names their readers use, and their adapter. */
    public final ArrayList<EditableLineItem> cartItems = new ArrayList<>();
    /**
     * Also the same list object as cartItems: a line added through either name is in both, and
     * linesTotal and sendInvoice see it.
     */
    public final ArrayList<EditableLineItem> orderItems = cartItems;
    public final ArrayList<String> deletedItemIds = new ArrayList<>();
    public CartItemAdapter cartAdapter;
    public RecyclerView itemsRecycler;
    public AppCompatTextView emptyView;
    /** The customer's priced products and its customer prices, filled when the customer is chosen. */
    public final ArrayList<CartProduct> cartProducts = new ArrayList<>();
    /**
     * Not final, so a screen may replace the whole list rather than refill it.
     */
    public ArrayList<CustomerPriceItem> customerPrices = new ArrayList<>();

    /** The totals both screens keep under these names; each screen keeps the rest under its own. */
    public double subTotal, subtotal, taxAmount, discountAmount, grandTotal;
    public AppCompatEditText discountInput;
    public String discountId = "";

    /** "Payment pending" for an invoice, "Draft" for a draft. */
    public String invoiceStatus = "Payment pending";

    /** The views both layouts hold under the same ids. */
    final void findFormViews() {
        // Must run after the screen's layout is set; otherwise findViewById returns null and every
        // later setup or bind call fails on these fields.
        customerText = findViewById(R.id.tv_customerInSp);
        orderNumberText = findViewById(R.id.tv_OrderInSp);
        salesRepSpinner = findViewById(R.id.sp_salesRep);
        paymentTypeSpinner = findViewById(R.id.spPaymentType);
        warehouseSpinner = findViewById(R.id.spWarehouse);
        netTermsSpinner = findViewById(R.id.spONetTerms);
        taxSpinner = findViewById(R.id.spTaxCode);
        taxPercentView = findViewById(R.id.tv_taxPercent);
        taxAmountView = findViewById(R.id.tv_tax);
        itemsRecycler = findViewById(R.id.rc_ItemsList);
        emptyView = findViewById(R.id.txt_no_record);
        discountInput = findViewById(R.id.et_discount);
    }

    /** Lists the lines; a tap on a row goes to binder, which wires the row's quantity, price and buttons. */
    final void setUpLines(RowBinder binder) {
        cartAdapter = new CartItemAdapter(cartItems);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        itemsRecycler.setAdapter(cartAdapter);
        itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsRecycler, binder));
    }

    /** The signed-in user's id and token (the auth token too); returns the user's email ("" without a user). */
    @SuppressLint("Range")
    final String loadUser(SQLiteDatabase db) {
        String email = "";
        // Only the first row is read. With no row, the fields keep their values and the returned
        // email stays at its initial value.
        Cursor user = db.rawQuery("select * from user ;", null);
        if (user.moveToFirst()) {
            userId = user.getString(user.getColumnIndex("user_id"));
            token = user.getString(user.getColumnIndex("token"));
            email = user.getString(user.getColumnIndex("Email"));
        }
        user.close();
        // Copied after the cursor closes whether or not a row was found, so authToken always
        // equals token on return.
        authToken = token;
        return email;
    }

    /** What a screen keeps besides of a customer row. */
    interface CustomerRow {
        void add(Cursor customer);
    }

    /**
     * The active customers by name, after the placeholder: names, ids, bill and ship address ids
     * and taxability; each row also goes to more.
     */
    @SuppressLint("Range")
    final void loadCustomers(SQLiteDatabase db, CustomerRow more) {
        // The placeholder goes into all five lists first, so index 0 lines up across them and real
        // customers start at 1.
        customerNames.add("Choose Customer");
        customerIds.add("0");
        customerBillTo.add("0");
        customerShipTo.add("0");
        customerTaxableList.add("false");
        // Only rows with status "Active" are read, sorted by name, so the chooser lists names
        // alphabetically after the placeholder.
        Cursor customers = db.rawQuery("select * from customer where status = ? order by customername ;", new String[]{"Active"});
        if (customers.moveToFirst()) {
            do {
                customerNames.add(customers.getString(customers.getColumnIndex("customername")));
                customerIds.add(customers.getString(customers.getColumnIndex("Id")));
                customerBillTo.add(customers.getString(customers.getColumnIndex("billingaddressid")));
                customerShipTo.add(customers.getString(customers.getColumnIndex("shippingaddressid")));
                customerTaxableList.add(customers.getString(customers.getColumnIndex("istaxable")));
                // more gets the cursor on the current row. If it moved the cursor, the do-while
                // would skip or repeat rows, so it should only read columns.
                more.add(customers);
            } while (customers.moveToNext());
        }
        customers.close();
    }

    /**
     * The sales reps, warehouses (the primary one chosen), net terms and tax codes of the local
     * database, each after its placeholder, so a spinner position indexes a name and its id together.
     */
    final void loadChoices(SQLiteDatabase db) {
        // These lists are appended to and never cleared, so calling this twice lists every
        // placeholder and row twice.
        salesRepNames.add("Choose Sales Rep");
        salesRepIds.add("0");
        // Columns are read by position, 0 and 1, matching the order of the select list; the same
        // holds for the queries below.
        Cursor reps = db.rawQuery("select salesrep_id, salesrep_name from salesrep ;", null);
        if (reps.moveToFirst()) {
            do {
                salesRepIds.add(reps.getString(0));
                salesRepNames.add(reps.getString(1));
            } while (reps.moveToNext());
        }
        reps.close();

        warehouseNames.add("Choose Warehouse");
        warehouseIds.add("0");
        Cursor warehouses = db.rawQuery("select warehouse_id, warehouse_name, isprimarywarehouse from warehouse ;", null);
        if (warehouses.moveToFirst()) {
            do {
                warehouseIds.add(warehouses.getString(0));
                warehouseNames.add(warehouses.getString(1));
                // When several rows are flagged "true", the last one read wins; when none is,
                // warehouseId keeps its initial value.
                if (warehouses.getString(2).equals("true")) {
                    warehouseId = warehouses.getString(0);
                }
            } while (warehouses.moveToNext());
        }
        warehouses.close();

        netTermsNames.add("Choose Net Terms");
        netTermsValues.add("0");
        Cursor terms = db.rawQuery("select terms_id, terms_name from terms ;", null);
        if (terms.moveToFirst()) {
            do {
                // Lower-cased here so bindChoices can find defaultNetTerms, which it also
                // lower-cases, whatever case each is stored in.
                netTermsValues.add(terms.getString(0).toLowerCase(Locale.ROOT));
                netTermsNames.add(terms.getString(1));
            } while (terms.moveToNext());
        }
        terms.close();

        // Three parallel lists: a tax code's name, id and percent share an index, and the
        // placeholder has percent "0".
        taxCodeNames.add("Choose tax code");
        taxCodeIds.add("0");
        taxCodePercents.add("0");
        Cursor taxes = db.rawQuery("select cs_tax_id, cs_tax_name, cs_tax_percent from cs_tax ;", null);
        if (taxes.moveToFirst()) {
            do {
                taxCodeIds.add(taxes.getString(0));
                taxCodeNames.add(taxes.getString(1));
                taxCodePercents.add(taxes.getString(2));
            } while (taxes.moveToNext());
        }
        taxes.close();
    }

    /**
     * The payment types, and the spinners over the lists: the signed-in user is the sales rep, the
     * primary warehouse and the default net terms are chosen, until another is.
     */
    final void bindChoices() {
        // Payment types are fixed here, not read from the database. Names and ids stay in step,
        // and the first one, Cash, is chosen before the spinner reports anything.
        paymentTypeNames.add("Cash");
        paymentTypeNames.add("Check");
        paymentTypeNames.add("Charge");
        paymentTypeIds.add("4e142367-5f99-4aa7-99ed-931756978ee5");
        paymentTypeIds.add("7e1c2265-33c4-4f38-a1b3-55a80662a99c");
        paymentTypeIds.add("9554c957-06f1-4eef-b3bb-b12800c845b0");
        paymentTypeName = paymentTypeNames.get(0);
        paymentTypeId = paymentTypeIds.get(0);

        bind(salesRepSpinner, salesRepNames, position -> salesRepId = salesRepIds.get(position));
        // indexOf gives -1 when the lower-cased user id is not among the reps, and Math.max turns
        // that into 0, the placeholder. For example, with reps at positions 1 and 2 and the user's
        // id at 2, the spinner shows position 2 and salesRepId gets that rep's id.
        int self = salesRepIds.indexOf(userId.toLowerCase(Locale.ROOT));
        salesRepSpinner.setSelection(Math.max(self, 0));
        // Set directly so salesRepId is right even before the spinner calls its listener.
        salesRepId = salesRepIds.get(Math.max(self, 0));
        bind(paymentTypeSpinner, paymentTypeNames, position -> {
            paymentTypeName = paymentTypeNames.get(position);
            paymentTypeId = paymentTypeIds.get(position);
        });
        bind(warehouseSpinner, warehouseNames, position -> {
            // Position 0, the placeholder, is ignored, so warehouseId keeps the primary warehouse
            // (or its initial value) rather than becoming the placeholder's "0".
            if (position > 0) {
                warehouseId = warehouseIds.get(position);
            }
        });
        // Selects the primary warehouse that loadChoices found; an id not in the list gives -1 and
        // so position 0.
        warehouseSpinner.setSelection(Math.max(warehouseIds.indexOf(warehouseId), 0));
        bind(netTermsSpinner, netTermsNames, position -> netTermsId = netTermsValues.get(position));
        // A default not among the term ids gives -1, which becomes position 0, the placeholder.
        netTermsSpinner.setSelection(Math.max(netTermsValues.indexOf(defaultNetTerms.toLowerCase(Locale.ROOT)), 0));
        // The tax spinner gets only an adapter here, with no listener. Its position also indexes
        // taxCodeIds and taxCodePercents.
        ArrayAdapter<String> taxAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, taxCodeNames);
        taxAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        taxSpinner.setAdapter(taxAdapter);
    }

    /** What a spinner does with the position chosen. */
    public interface Choice {
        void chosen(int position);
    }

    /** Fills spinner with names; a position chosen goes to choice. */
    private void bind(Spinner spinner, ArrayList<String> names, Choice choice) {
        // Each call replaces any earlier adapter and listener on the spinner.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, names);
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection(-1), for an id not in the list, keeps the current choice.
                if (position >= 0) {
                    choice.chosen(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The searchable list of customers, or of the customer's orders (customers false). */
    public abstract void showChooser(String title, String hint, ArrayList<String> entries, boolean customers);

    /** A tap on the customer opens the customers; on the order, once a customer is chosen, its orders. */
    final void bindChoosers() {
        // Titles and hints are passed to the abstract showChooser; customers true asks for the
        // customer list, false for the order list.
        customerText.setOnClickListener(v -> showChooser("Select or Search Customer", "    Enter Customer Name", customerNames, true));
        // withCustomer keeps the order chooser from opening while customerId is still "0", since
        // orderNumbers only holds a chosen customer's orders.
        orderNumberText.setOnClickListener(v -> withCustomer(v, () -> showChooser("Select or Search Order", "    Enter Order Number", orderNumbers, false)));
    }

    /** Runs then once a customer is chosen; before that, says so. */
    final void withCustomer(View view, Runnable then) {
        // "0" is both the placeholder customer's id and the field's initial value, so this holds
        // until a real customer is chosen.
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose Customer!");
        } else {
            then.run();
        }
    }

    /** Makes the listener of a chooser's list. */
    public interface ChooserClick {
        AdapterView.OnItemClickListener listener(ArrayAdapter<String> listAdapter, int[] selected, AlertDialog dialog);
    }

    /**
     * The searchable list of entries but the placeholder at 0: the text typed filters it, and a
     * tap goes to the listener click makes.
     */
    final void showChooser(String title, String hint, ArrayList<String> entries, ChooserClick click) {
        AlertDialog.Builder chooser = new AlertDialog.Builder(this);
        View chooserView = getLayoutInflater().inflate(R.layout.activity_searchdislog, null);
        chooser.setView(chooserView);
        chooser.setCancelable(false);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(chooser, false);
        ListView list = chooserView.findViewById(R.id.list);
        EditText searchBox = chooserView.findViewById(R.id.searchBox);
        ((AppCompatTextView) chooserView.findViewById(R.id.ald_tittle_tv)).setText(title);
        searchBox.setHint(hint);
        // Copying from index 1 leaves out the placeholder, and the copy means filtering never
        // changes entries. entries must hold at least the placeholder, since subList(1, 0) on an
        // empty list throws. With entries [placeholder, A, B], the list shows A at row 0 and B at
        // row 1.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>(entries.subList(1, entries.size())));
        list.setAdapter(listAdapter);
        // new int[1] is a one-slot holder the listener can write a chosen position into from
        // inside its body. The dialog is passed so the listener can reach it.
        list.setOnItemClickListener(click.listener(listAdapter, new int[1], dialog));
        // Typing filters listAdapter, so after a search a row's position no longer equals its
        // entry index minus one; that is why the listener is given listAdapter, so it can read the
        // tapped text.
        searchBox.addTextChangedListener(new FilterTextWatcher(listAdapter, (AppCompatTextView) chooserView.findViewById(R.id.txt_no_record)));
        // Only this button dismisses the chooser, since the builder was made not cancelable.
        chooserView.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
    }

    /** Loads the customer's orders that have no paid or pending invoice, newest first, after the placeholder. */
    public final void loadCustomerDetails(String customer) {
        // Cleared first, unlike the lists loadChoices fills, so choosing another customer replaces
        // the previous customer's orders.
        orderNumbers.clear();
        orderIds.clear();
        orderNumbers.add("Choose Order Number");
        orderIds.add("0");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Leaves out cancelled orders and orders already billed by an invoice that is "Paid"
            // or "Payment pending". An order whose only invoice is a "Draft" still appears, newest
            // first by creratedon.
            Cursor orders = db.rawQuery("select order_id, ordernumber from orders where customerid = ? and submitstatus <> ?"
                    + " and order_id not in (select orderid from invoices where Insubmitstatus in (?, ?)) order by creratedon desc ;",
                    new String[]{customer, "Cancelled", "Paid", "Payment pending"});
            if (orders.moveToFirst()) {
                do {
                    orderIds.add(orders.getString(0));
                    orderNumbers.add(orders.getString(1));
                } while (orders.moveToNext());
            }
            orders.close();
        } finally {
            // The helper is closed in finally, so the database is released even if the query
            // throws.
            dbHelper.close();
        }
    }

    /**
     * An address of the local database as shown: line 2 and the first column, then on a new line
     * the second column, the postal code and the country; "No address found!" without it.
     */
    @SuppressLint("Range")
    final String addressText(String addressId, String firstColumn, String secondColumn) {
        // Returned unchanged when no row matches the id.
        String text = "No address found!";
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor address = db.rawQuery("select * from address where address_id = ? ;", new String[]{addressId});
            if (address.moveToFirst()) {
                // A null column prints as "null" through string concatenation. With line2 a, first
                // column b, second column c, postal code d and country e, the text is "a, b, \nc,
                // d, e".
                text = address.getString(address.getColumnIndex("line2")) + ", " + address.getString(address.getColumnIndex(firstColumn))
                        + ", \n" + address.getString(address.getColumnIndex(secondColumn)) + ", " + address.getString(address.getColumnIndex("postalcode"))
                        + ", " + address.getString(address.getColumnIndex("country"));
            }
            address.close();
        } finally {
            dbHelper.close();
        }
        return text;
    }

    /** Asks the service for the chosen customer's prices of today; callback keeps them. */
    final void requestPrices(okhttp3.Callback callback) {
        try {
            // Today's date is sent as yyyy-MM-dd. If the request cannot be made, the exception is
            // only printed and callback is never called.
            ApiRequests.getCustomerPricing(customerId, androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd", new Date()), token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Makes the listener of a dialog's button. */
    public interface DialogClick {
        View.OnClickListener listener(AlertDialog dialog);
    }

    /**
     * Shows the bill ("2") or ship ("1") address chooser over adapter's entries and returns it: OK
     * goes to the listener ok makes, and "Add Address" closes the chooser and runs add.
     */
    final AlertDialog showAddressChooser(String addressType, AddressAdapter adapter, DialogClick ok, Runnable add) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_invoice_address, null);
        builder.setView(view);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, true);
        ((AppCompatTextView) view.findViewById(R.id.invAddressTitle_tv)).setText(addressType.equals("2") ? "Billing Address" : "Shipping Address");
        RecyclerView list = view.findViewById(R.id.invAddress_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The dialog is handed to ok's listener so the OK button's action can reach it.
        view.findViewById(R.id.btn_invAddressOk).setOnClickListener(ok.listener(dialog));
        view.findViewById(R.id.btn_invAddressAdd).setOnClickListener(v -> {
            // Dismissed before add runs, so any dialog add opens is not shown over this one.
            dialog.dismiss();
            add.run();
        });
        // Returned so the caller can keep the dialog and dismiss it later.
        return dialog;
    }

    /** Posts an address the user added or changed for the customer; callback shows it on the invoice. */
    final void postAddress(String json, okhttp3.Callback callback) {
        // Progress is shown before the request. When the request cannot be started it is hidden at
        // once, since callback will not run.
        AppUtils.getInstance().showProgress(this);
        try {
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/customer/address", json, authToken, callback);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }

    /** Shows the lines, or the empty text when there are none. */
    final void showLinesOrEmpty() {
        // The two views are always set to opposite states: an empty cart hides the list and shows
        // the empty text.
        boolean any = cartItems.size() > 0;
        itemsRecycler.setVisibility(any ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(any ? View.GONE : View.VISIBLE);
    }

    /** The sum of quantity times price of the lines, or of the taxable lines only. */
    final double linesTotal(boolean taxableOnly) {
        double total = 0;
        for (EditableLineItem item : cartItems) {
            if (!taxableOnly || item.taxable.equals("true")) {
                // number makes a missing or unreadable quantity or price count as 0, so such a
                // line adds nothing.
                total += number(item.quantity) * number(item.price);
            }
        }
        return total;
    }

    /** A JSON null ("null"), an empty field or other text counts as zero. */
    public static double number(String value) {
        try {
            // For example, "12.5" gives 12.5, while "abc" and null both give 0; null reaches the
            // NullPointerException branch.
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** "MM/dd/yyyy" as the service's date text (midnight local time with a literal Z). */
    public static String toIso(String date) {
        try {
            // Uses the device's default time zone and locale, and the Z is literal, so no offset
            // is applied. The parser is lenient, so an out-of-range month or day rolls over
            // instead of failing. Text that does not parse comes back unchanged, so "abc" returns
            // "abc".
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new SimpleDateFormat("MM/dd/yyyy").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The last checks before the invoice (or draft, by status) is sent, the first failure shown:
     * a discount over 100% and no network; then a confirmation titled and worded as given for an
     * invoice, whose OK goes to ok.
     */
    final void confirmSend(View view, String discountPercent, String status, String title, String message, DialogInterface.OnClickListener ok) {
        // number turns unreadable text into 0, so such a discount passes; only a value above 100,
        // such as "150", stops here.
        if (number(discountPercent) > 100.00) {
            AppUtils.showMessage(view, "Enter the valid discount %");
        } else if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
        } else {
            // Set before the dialog opens, so it keeps the new status even if the user then
            // cancels.
            invoiceStatus = status;
            new AlertDialog.Builder(this)
                    .setTitle(status.equals("Draft") ? "Save Draft" : title)
                    .setMessage(status.equals("Draft") ? "Save this invoice as a draft?" : message)
                    .setPositiveButton("OK", ok)
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /** Puts the fields of the invoice each screen keeps under its own names. */
    interface InvoiceFields {
        void put(JSONObject invoice) throws JSONException;
    }

    /**
     * Posts the invoice: the order (orderValue), payment type, customer and addresses, the
     * screen's fields, the stamps and the lines (withOrder: each naming the order line it bills).
     * progress shows (showProgress) until callback answers.
     */
    final void sendInvoice(String orderValue, boolean withOrder, InvoiceFields fields, AlertDialog progress, Runnable showProgress, okhttp3.Callback callback) {
        JSONObject invoice = new JSONObject();
        JSONArray lines = new JSONArray();
        try {
            // The lines are built first. Any JSONException ends the method before the progress
            // shows and before anything is sent.
            for (EditableLineItem item : cartItems) {
                lines.put(invoiceLine(item, withOrder));
            }
            // orderValue is sent as given, separately from orderId, which the lines use when
            // withOrder is set.
            invoice.put("orderid", orderValue);
            invoice.put("paymenttypeid", paymentTypeId);
            invoice.put("paymentid", "00000000-0000-0000-0000-000000000000");
            invoice.put("paymentmethod", paymentTypeName);
            invoice.put("name", "");
            invoice.put("customerid", customerId);
            invoice.put("billtoaddressid", billingAddressId);
            invoice.put("shiptoaddressid", shippingAddressId);
            invoice.put("description", "");
            // The screen's fields go in after the common keys and before createdby. Because put
            // replaces a key, they can override any key above, and the keys below override them.
            fields.put(invoice);
            invoice.put("createdby", userId);
            invoice.put("createdon", timestamp);
            invoice.put("modifiedby", userId);
            invoice.put("modifiedon", timestamp);
            invoice.put("isactive", true);
            invoice.put("invoiceproduct", lines);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Posted to the UI thread so the progress is always shown there, whatever thread calls
        // this method.
        runOnUiThread(showProgress);
        try {
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/invoice", invoice.toString(), authToken, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // If the request cannot start, progress is dismissed here because callback will not
            // answer.
            progress.dismiss();
        }
    }

    /** One invoice line of a cart item; withOrder adds the order and the order line it bills. */
    private JSONObject invoiceLine(EditableLineItem item, boolean withOrder) throws JSONException {
        JSONObject line = new JSONObject();
        line.put("id", "00000000-0000-0000-0000-000000000000");
        line.put("isactive", true);
        if (withOrder) {
            line.put("orderid", orderId);
            // An item id that is the text "null" is replaced by the same fixed id the line's own
            // id uses; any other id names the order line being billed.
            line.put("orderpid", item.id.equals("null") ? "00000000-0000-0000-0000-000000000000" : item.id);
        }
        line.put("productid", item.productId);
        line.put("name", item.name);
        line.put("productname", item.name);
        // quantity and price go as the line's strings, while baseamount is their product as a
        // number: "3" and "2.5" give 7.5.
        line.put("quantity", item.quantity);
        line.put("priceperunit", item.price);
        line.put("baseamount", number(item.quantity) * number(item.price));
        line.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
        line.put("uomname", "Each");
        line.put("warehouseid", warehouseId);
        // Sent as a boolean: only the exact text "true" gives true.
        line.put("itemistaxable", item.taxable.equals("true"));
        line.put("customerpriceid", item.customerPriceId);
        line.put("modifiedby", userId);
        line.put("modifiedon", timestamp);
        return line;
    }

    /**
     * The service made the invoice: a sync brings it into the local database, and the success
     * dialog (the invoice done, "Created" or "Generated") offers to share (or deliver) it or to go
     * to the invoices.
     */
    final void showInvoiceDone(AlertDialog progress, String done, DialogClick share, DialogClick history) {
        AppUtils.getInstance().startSync(this, "CreateInvoice", progress, timestamp);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertView = getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(alertView);
        builder.setCancelable(false);
        // Created rather than shown by the builder, so the listeners can be given the dialog
        // before it appears.
        AlertDialog dialog = builder.create();
        AppCompatButton shareButton = alertView.findViewById(R.id.btn_Okalrt);
        AppCompatButton historyButton = alertView.findViewById(R.id.btn_AlertInvoice);
        // A draft gets its own title and an OK button. Otherwise the title names orderNumber and
        // done: number 42 with "Created" gives "Invoice 42 Created Successfully".
        boolean draft = invoiceStatus.equals("Draft");
        ((AppCompatTextView) alertView.findViewById(R.id.tittleAlert_tv)).setText(draft
                ? "Draft Saved Successfully" : "Invoice " + orderNumber + " " + done + " Successfully");
        shareButton.setText(draft ? "OK" : "Share Invoice");
        historyButton.setText("Invoices");
        shareButton.setOnClickListener(share.listener(dialog));
        historyButton.setOnClickListener(history.listener(dialog));
        dialog.show();
    }

    /** What "Yes" does when the user leaves the screen. */
    abstract DialogInterface.OnClickListener leaveListener();

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never leaves the screen; only the Yes
        // listener from leaveListener decides what happens.
        new AlertDialog.Builder(this)
                .setMessage("Leave this invoice without saving it?")
                .setPositiveButton("Yes", leaveListener())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The customer's prices from the service: the whole answer goes to keep, each price to add,
     * on the response's thread.
     */
    abstract static class PricesCallback implements okhttp3.Callback {
        abstract void keep(JSONArray prices);

        abstract void add(JSONObject price) throws JSONException;

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // A response that is not successful is dropped without calling keep or add, and its
            // body is not read.
            if (!response.isSuccessful()) {
                return;
            }
            try {
                // The body is read once as text, and the prices sit under "data" in the JSON
                // object.
                JSONArray prices = new JSONObject(response.body().string()).getJSONArray("data");
                // keep sees the whole array before the first add.
                keep(prices);
                // A JSONException from any price stops the loop, and the prices added before it
                // stay.
                for (int i = 0; i < prices.length(); i++) {
                    add(prices.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * A network failure does nothing, so whatever the price lists held stays as it was.
         */
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }
    }
}
