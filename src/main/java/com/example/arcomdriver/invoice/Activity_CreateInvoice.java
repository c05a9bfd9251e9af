/*
 * Runs the screen that builds an invoice for one customer and posts it to the service. onCreate
 * binds the views and loads the customers, sales reps, terms, tax codes and products from the
 * local database through loadLists. It then wires the choosers, date pickers, field watchers and
 * buttons. Picking a customer fills its addresses, tax and terms and requests its prices, and the
 * lines and the discount, charge, additional and deduction fields all feed updateTotals, which
 * keeps the total fields and views current. confirm runs its checks in order, postInvoice sends
 * the totals as last computed, and onInvoiceCreated follows up once the service answers.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CustomerPriceAdapter;
import app.adapter.CartItemAdapter;
import app.adapter.ProductPickerAdapter;
import app.database.DatabaseHelper;
import app.invoice.AddressCallback;
import app.invoice.CreateInvoiceCallback;
import app.invoice.CreateInvoiceItemClickListener;
import app.invoice.GoToHistoryClickListener;
import app.invoice.HistoryButtonClickListener;
import app.invoice.InvoiceStatusClickListener;
import app.invoice.OrderNumberItemClickListener;
import app.invoice.ShowDialogTask;
import app.adapter.AddressAdapter;
import app.model.AddressEntry;
import app.model.CustomerPriceItem;
import app.model.EditableLineItem;
import app.model.SerialRecord;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.ScreenParts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an invoice for a customer: the customer (and optionally one of its orders), the bill and
 * ship addresses, dates, sales rep, payment type, terms, tax code, the products with quantities and
 * prices, a discount percent, shipping, additional and deduction amounts and notes. The totals are
 * computed here as the fields change; the invoice is posted to the service, and the next sync
 * brings it into the local database.
 */
public class Activity_CreateInvoice extends InvoiceFormActivity {
    /** How the customer-price lists are ordered by SortComparator. */
    public static int sortType = 0;

    /**
     * email is what loadUser returns, and currentUserId copies token right after that call; both
     * stay empty until loadLists runs.
     */
    public String email = "", currentUserId = "";
    /** The created and modified stamps of the invoice: the timestamp taken when the screen opens. */
    public String createdOn, modifiedOn;
    /**
     * Made in onCreate by ScreenParts.loadingDialog and handed to both sendInvoice and
     * showInvoiceDone, so the post and its follow-up share this one dialog.
     */
    public AlertDialog progressDialog;

    /** The customers' taxability, tax code and net terms, by the index of customerIds. */
    public final ArrayList<String> customerTaxable = customerTaxableList, customerTax = new ArrayList<>(), customerTerms = new ArrayList<>();
    /** "1" loads the chosen customer's addresses and terms when it is picked. */
    public String customerDetailsFlag = "1";
    public String customerMode = "0", discountEnabled = "0";

    /** The order the invoice is made from ("0" for none) and its number. */
    public String presaleId = "0", selectedOrderNumber = "";
    public AppCompatTextView orderNumberField;

    /**
     * Bill and ship addresses: the parts of each, and the views they show in. An address added on
     * this screen is shown under the billTo and shipTo names, its id as the billing or shipping one.
     */
    public String billingContactName = "", billingStreet = "", billingCity = "", billingPostalCode = "", billingPhone = "";
    public String shippingContactName = "", shippingStreet = "", shippingCity = "", shippingPostalCode = "", shippingPhone = "";
    public String billToLine1 = "", billToLine2 = "", billToCity = "", billToState = "", billToPostalCode = "";
    public String shipToLine1 = "", shipToLine2 = "", shipToCity = "", shipToState = "", shipToPostalCode = "";
    /**
     * onCreate sets billToAddressText and shipToAddressText to these same two views, so text set
     * through either name shows in one place.
     */
    public AppCompatTextView billingAddressView, shippingAddressView, billToAddressText, shipToAddressText;
    /**
     * The same list object that addressList of the base class holds at construction.
     * AddressChooser clears it and shows it through its adapter, so whatever fills addressList
     * fills the chooser.
     */
    public final ArrayList<AddressEntry> addressEntries = addressList;

    /** Dates as shown (MM/dd/yyyy) and as sent. */
    public AppCompatTextView invoiceDateView, pricingDateView, submitDateField, fulfilledDateField;
    /**
     * invoiceDate and pricingDate are the toIso form of the shown text. submitIso and fulfilledIso
     * copy them in onCreate and on each pick in onCreateDialog.
     */
    public String invoiceDate, pricingDate, submitIso, fulfilledIso;
    /**
     * Today's year, zero-based month and day, taken once in onCreate; both date pickers open on
     * them.
     */
    public int pickerYear, pickerMonth, pickerDay;

    /** The ids of the sales reps, payment types, warehouses and net terms, under this screen's names. */
    public final ArrayList<String> salesRepList = salesRepIds, paymentTypeList = paymentTypeIds, warehouseList = warehouseIds,
            netTermsList = netTermsValues;

    /** The tax code chosen; its percent applies to the taxable lines. */
    public String taxCodeId = "0", taxPercent = "0";
    /** "true" while the customer is taxed (the check box). */
    public String taxableFlag = "false";
    /**
     * A click sets taxableFlag from the checked state and recomputes the totals; updateSelection
     * also checks or unchecks it from the customer, without a click.
     */
    public CheckBox taxCheckBox;

    /** The invoice lines under the name the product dialog reads them, and their adapter. */
    public final ArrayList<EditableLineItem> itemList = cartItems;
    /**
     * Copied from cartAdapter after setUpLines in onCreate has made it, so it is null before that
     * point.
     */
    public CartItemAdapter orderItemAdapter;

    /**
     * The product picker: every active product and the ones the search matches, under the names
     * the picker's listeners read them (ProductPickerLoader sets them together).
     */
    public ArrayList<SerialRecord> productList = new ArrayList<>(), filteredProductList = new ArrayList<>();
    /**
     * Aliases of productList and filteredProductList as they are at construction: items and
     * listProducts read productList, and the other three read filteredProductList. A new list
     * later put in either field is not seen through these names.
     */
    public ArrayList<SerialRecord> items = productList, selectedItems = filteredProductList, filteredItems = filteredProductList,
            listProducts = productList, searchProducts = filteredProductList;
    /**
     * Made over productList at construction, so it shows whatever that list holds when
     * PickerRefresher notifies it.
     */
    public ProductPickerAdapter productAdapter = new ProductPickerAdapter(productList);
    /**
     * Named itemAdapter for the readers that call it like an adapter; its notifyDataSetChanged
     * refreshes the cart lines, not the picker.
     */
    public final PickerRefresher itemAdapter = new PickerRefresher();
    public RecyclerView productRecyclerView;
    public SearchView productSearchView;
    public AppCompatTextView noRecordTextView;
    public String productQueryFilter = "";
    public String productsAdded = "false";
    /** "true" once the picker was closed by one of its buttons. */
    public String dialogShown = "false";
    /** Product names and ids for a line picked by name (index 0 is the placeholder). */
    public final ArrayList<String> productNames = new ArrayList<>(), productIds = new ArrayList<>();
    /**
     * Set together by selectProductAt from the same position of productIds and productNames.
     */
    public String selectedProductId = "", selectedProductName = "";
    public AppCompatEditText productSearchField;

    /** Customer prices: the rules of the customer, the ones a search matches, and the list dialog. */
    public String customerPricingRule = "0";
    /**
     * Replaced by CartProductsCallback.keep with the service's whole answer for the customer; it
     * stays empty until that answer arrives.
     */
    public JSONArray ruleProducts = new JSONArray();
    public ArrayList<CustomerPriceItem> filteredPrices = new ArrayList<>(), customerPriceProducts;
    public CustomerPriceAdapter adapter;
    public RecyclerView recyclerView;
    public AppCompatTextView emptyTextView;

    /**
     * The totals. The line items sum to itemsTotal; the discount percent gives discountTotal;
     * the tax percent on the taxable lines gives taxTotal; the shipping charge (chargeAmount) and
     * the additional amount (subtotalAmount) are added and the deduction (lineDiscount) taken off:
     * grandTotal = itemsTotal + taxTotal + subtotalAmount - discountTotal - lineDiscount + chargeAmount.
     * The other names hold the same amounts for the readers that use them.
     */
    public double itemsTotal, taxableTotal;
    public double taxTotal;
    public double discountTotal;
    public double subtotalAmount, extraTotal;
    public double lineDiscount, depositTotal;
    public double chargeAmount, freightTotal;
    /**
     * discountText is the field as typed. discountPercentageValue is the same text, or "0" when
     * the field is empty, and it is the value postInvoice sends.
     */
    public String discountText = "0", discountPercentageValue = "0";
    /**
     * onCreate makes discountPercentField the base discountInput, and freightField,
     * additionalField and deductionField second names for chargeInput, subtotalInput and
     * lineDiscountInput.
     */
    public AppCompatEditText discountPercentField, chargeInput, freightField, subtotalInput, additionalField,
            lineDiscountInput, deductionField;
    /**
     * totalView is the same view as grandTotalView. Each view shows the currency symbol followed
     * by AppUtils.formatAmount of the amount updateTotals computed.
     */
    public AppCompatTextView subtotalView, discountView, chargeView, lineDiscountView, itemsTotalView, grandTotalView, totalView;
    public AppCompatEditText deliveryNoteField, termsField, shipNoteField, memoField;

    /** How the created invoice is followed up. */
    public String deliverFlag = "false";
    public String shareOption = "Yes";

    /** Photos attached to the invoice (at most five). */
    public final ArrayList<String> imageList = new ArrayList<>();
    /**
     * Reset to 0 together with imageList by camera_count when the customer changes.
     */
    public int imageIndex = 0;
    public final int galleryRequestCode = 1;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and title, which must come before the findViewById calls below or they
        // would find nothing.
        InvoiceScreens.open(this, R.layout.activity_createinvoice, "Create Invoice");
        progressDialog = ScreenParts.loadingDialog(this);

        // One stamp serves as both the created and the modified value, with a literal Z in the
        // pattern; it is taken once, so both keep the moment the screen opened.
        timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        createdOn = timestamp;
        modifiedOn = timestamp;
        // Calendar months start at 0, so pickerMonth is zero-based, as DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Runs before the assignments below that copy base views such as discountInput, and before
        // the loop that reads taxAmountView.
        findFormViews();
        orderNumberField = findViewById(R.id.tv_orderNumber);
        billingAddressView = findViewById(R.id.bill_tv);
        shippingAddressView = findViewById(R.id.del_tv);
        billToAddressText = billingAddressView;
        shipToAddressText = shippingAddressView;
        invoiceDateView = findViewById(R.id.et_orderDate);
        pricingDateView = findViewById(R.id.et_deliveryDate);
        submitDateField = invoiceDateView;
        fulfilledDateField = pricingDateView;
        taxCheckBox = findViewById(R.id.CS_chkSelected);
        itemsTotalView = findViewById(R.id.txt_sub_total);
        discountPercentField = discountInput;
        discountView = findViewById(R.id.tv_discount);
        chargeInput = findViewById(R.id.et_shippingCharge);
        freightField = chargeInput;
        chargeView = findViewById(R.id.tv_shippingCharge);
        subtotalInput = findViewById(R.id.et_additionalAmount);
        additionalField = subtotalInput;
        subtotalView = findViewById(R.id.tv_additionalAmount);
        lineDiscountInput = findViewById(R.id.et_deductionAmount);
        deductionField = lineDiscountInput;
        lineDiscountView = findViewById(R.id.tv_deductionAmount);
        grandTotalView = findViewById(R.id.txt_payable_amount);
        totalView = grandTotalView;
        deliveryNoteField = findViewById(R.id.et_deliveryNotes);
        termsField = findViewById(R.id.et_terms);
        shipNoteField = findViewById(R.id.et_packShipNote);
        memoField = findViewById(R.id.et_memo);
        productSearchField = findViewById(R.id.et_productSearch);

        // Every amount view starts at zero in the tenant's currency symbol before any total is
        // computed; a "$" symbol gives "$0.00".
        String symbol = Activity_OrdersHistory.currencySymbol;
        for (AppCompatTextView amount : new AppCompatTextView[]{itemsTotalView, discountView, taxAmountView, chargeView, subtotalView, lineDiscountView, grandTotalView}) {
            amount.setText(symbol + "0.00");
        }
        // Both dates start at today. The four ISO fields come from the same text, so they agree
        // until a picker changes one of them.
        String today = androidx.activity.ScreenUtils.formatDate("MM/dd/yyyy", new Date());
        invoiceDateView.setText(today);
        pricingDateView.setText(today);
        invoiceDate = toIso(today);
        pricingDate = invoiceDate;
        submitIso = invoiceDate;
        fulfilledIso = invoiceDate;
        // The customer tax section shows only when the tenant taxes invoices.
        findViewById(R.id.CustomerTax_ll).setVisibility(Activity_OrdersHistory.customerTaxFlag.equals("1") ? View.VISIBLE : View.GONE);

        // Fills the lists that bindChoosers and the extras check at the end of onCreate read, so
        // it runs first.
        loadLists();

        // setUpLines makes cartAdapter with this binder, so orderItemAdapter can only be copied
        // after this call.
        setUpLines(new CartItemBinder(this));
        orderItemAdapter = cartAdapter;
        // Shows zeros for the empty cart and sets every total field before any watcher fires.
        updateTotals();

        bindChoosers();
        // A customer not yet held is made on the quick customer screen; "2" brings it back here.
        findViewById(R.id.img_newCustomer).setOnClickListener(v -> startActivity(new Intent(this, Activity_CreateQuickCustomer.class).putExtra("CusID", "2")));
        invoiceDateView.setOnClickListener(v -> {
            AppUtils.hideKeyboard(Activity_CreateInvoice.this);
            showDialog(1);
        });
        pricingDateView.setOnClickListener(v -> {
            AppUtils.hideKeyboard(Activity_CreateInvoice.this);
            showDialog(2);
        });
        // Each of these taps hands its runnable to withCustomer together with the tapped view; the
        // runnable is posted to the UI thread.
        findViewById(R.id.fab_add).setOnClickListener(v -> withCustomer(v, () -> runOnUiThread(new ProductPickerLoader(Activity_CreateInvoice.this))));
        // The customer guide: AddProductDialog offers to copy the customer's saved products into the lines.
        findViewById(R.id.img_customerGuide).setOnClickListener(v -> withCustomer(v, () -> runOnUiThread(new AddProductDialog(Activity_CreateInvoice.this))));
        // Bill is "2" and ship is "1", here as well as in AddressEditDialog and AddressChooser.
        billingAddressView.setOnClickListener(v -> chooseAddress(v, "2"));
        shippingAddressView.setOnClickListener(v -> chooseAddress(v, "1"));
        // The pencils edit the chosen bill or ship address (AddressEditDialog), filled with the parts the chooser keeps.
        findViewById(R.id.img_editBilling).setOnClickListener(v -> withCustomer(v, () -> runOnUiThread(new AddressEditDialog(this, "2",
                billingStreet, "", "", billingCity, billingPostalCode))));
        // The dialog is built on the tap, so it gets the address parts held at that moment. Two
        // empty strings fill the places between the street and the city.
        findViewById(R.id.img_editShipping).setOnClickListener(v -> withCustomer(v, () -> runOnUiThread(new AddressEditDialog(this, "1",
                shippingStreet, "", "", shippingCity, shippingPostalCode))));
        // The flag is kept as the text "true" or "false", the form that updateTotals and
        // postInvoice compare.
        taxCheckBox.setOnClickListener(v -> {
            taxableFlag = String.valueOf(taxCheckBox.isChecked());
            updateTotals();
        });
        taxSpinner.setOnItemSelectedListener(new TaxCodeSelectListener(this));
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        chargeInput.addTextChangedListener(new ChargeFieldWatcher(this));
        subtotalInput.addTextChangedListener(new SubtotalFieldWatcher(this));
        lineDiscountInput.addTextChangedListener(new LineFieldWatcher(this));

        // The two buttons differ only in the status passed down: "Payment pending" or "Draft".
        findViewById(R.id.btn_orderComplete).setOnClickListener(v -> confirm(v, "Payment pending"));
        findViewById(R.id.btn_saveDraft).setOnClickListener(v -> confirm(v, "Draft"));

        ScreenParts.bindBottomBar(this);

        // A customer made on the quick customer screen comes as "In_Customerid" and is taken at once.
        Bundle extras = getIntent().getExtras();
        // The contains check drops an id that is not listed, so indexOf below always finds a real
        // position.
        if (extras != null && extras.getString("In_Customerid") != null && customerIds.contains(extras.getString("In_Customerid"))) {
            int index = customerIds.indexOf(extras.getString("In_Customerid"));
            // The customer is picked as if tapped in the chooser. A fresh adapter over
            // customerNames, a one-element int array and a new, never-shown dialog take the
            // chooser's place, and the index serves as both position and id.
            new CreateInvoiceItemClickListener(this, new ArrayAdapter<>(this, R.layout.spinner_item, customerNames), new int[1],
                    new AlertDialog.Builder(this).create()).onItemClick(null, null, index, index);
        }
    }

    /**
     * The user, the active customers, the sales reps, warehouses, net terms, tax codes and
     * products of the local database; index 0 of each list is a placeholder, so a spinner
     * position indexes a name and its id together.
     */
    @SuppressLint("Range")
    public final void loadLists() {
        // The helper is closed in the finally block even when a query throws; the cursors are
        // closed only on the normal path.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // token is read right after loadUser, so currentUserId holds whatever token is once
            // that call returns.
            email = loadUser(db);
            currentUserId = token;
            // Only two setting names are read. When a name appears twice, the last row read wins.
            Cursor settings = db.rawQuery("select invoice_name, invoice_value from invoiceformat ;", null);
            if (settings.moveToFirst()) {
                do {
                    if (settings.getString(0).equals("default-netterms")) {
                        defaultNetTerms = settings.getString(1);
                    } else if (settings.getString(0).equals("customerpricingsetup")) {
                        customerPricingRule = settings.getString(1);
                    }
                } while (settings.moveToNext());
            }
            settings.close();

            // These entries sit at index 0 so the lists stay in step with customerIds, whose
            // position 0 is the placeholder. Each customer row then adds exactly one entry to both
            // lists.
            customerTax.add("0");
            customerTerms.add("0");
            loadCustomers(db, customer -> {
                customerTax.add(customer.getString(customer.getColumnIndex("taxID")));
                customerTerms.add(customer.getString(customer.getColumnIndex("netTermsID")));
            });

            loadChoices(db);

            productNames.add("Choose Product");
            productIds.add("0");
            // Ordered by name, and ids and names are added in pairs, so one position always holds
            // a matching id and name.
            Cursor products = db.rawQuery("select all_product_id, all_product_name from all_product order by all_product_name ;", null);
            if (products.moveToFirst()) {
                do {
                    productIds.add(products.getString(0));
                    productNames.add(products.getString(1));
                } while (products.moveToNext());
            }
            products.close();
        } finally {
            dbHelper.close();
        }

        // Bound after the database is closed, from the lists already filled.
        bindChoices();
    }

    /**
     * The searchable list of customers (or of the customer's orders): the text typed filters it,
     * and a tap picks the entry through CreateInvoiceItemClickListener or
     * OrderNumberItemClickListener.
     */
    @Override
    public final void showChooser(String title, String hint, ArrayList<String> entries, boolean customers) {
        // customers chooses the listener: true for a customer pick, false for an order number
        // pick. Both get the same adapter, selection slot and dialog.
        showChooser(title, hint, entries, (listAdapter, selected, dialog) -> customers
                ? new CreateInvoiceItemClickListener(this, listAdapter, selected, dialog)
                : new OrderNumberItemClickListener(this, listAdapter, selected, dialog));
    }

    /** The customer changed: its lines and photos no longer apply. */
    public final void camera_count() {
        // Clears the photos chosen for the previous customer and restarts their count.
        imageList.clear();
        imageIndex = 0;
    }

    /** The customer changed: the lines chosen for the previous customer are dropped. */
    @SuppressLint("NotifyDataSetChanged")
    public final void onCustomerSelected() {
        // The adapter is told after the clear, or the list would still show rows the list no
        // longer holds.
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
        // Both order ids go back to "0", so postInvoice treats the invoice as having no order
        // until another is chosen.
        orderId = "0";
        presaleId = "0";
        orderNumberText.setText("Choose Order Number");
        // With no lines, the item, discount and tax totals become 0, but typed charge, additional
        // and deduction amounts still count. A charge of 15 and a deduction of 3 leave a grand
        // total of 12.
        updateTotals();
    }

    /**
     * The chosen customer's taxability, tax code, terms and bill and ship addresses, and its open
     * orders for the order chooser.
     */
    public final void updateSelection(int position, String source) {
        // One position indexes customerBillTo, customerShipTo, customerTaxable, customerTax and
        // customerTerms alike. That holds only because every list has its placeholder at 0 and its
        // rows added in the same order.
        billingAddressId = customerBillTo.get(position);
        shippingAddressId = customerShipTo.get(position);
        billingAddressView.setText(addressText(billingAddressId, "stateorprovince", "city"));
        shippingAddressView.setText(addressText(shippingAddressId, "stateorprovince", "city"));
        // Requested before the tax and terms are set. The answer comes later, through
        // CartProductsCallback.
        loadCustomerPrices();
        // Only the exact text "true" makes the customer taxable; any other text gives "false".
        taxableFlag = String.valueOf(customerTaxable.get(position).equals("true"));
        taxCheckBox.setChecked(taxableFlag.equals("true"));
        // indexOf gives -1 for a code that is not listed and 0 for the placeholder. In both cases
        // the spinner keeps its current choice.
        int tax = taxCodeIds.indexOf(customerTax.get(position));
        if (tax > 0) {
            taxSpinner.setSelection(tax);
        }
        // The terms are lowercased before the lookup, so they match only lowercase entries of
        // netTermsList: "Net30" looks for "net30".
        int terms = netTermsList.indexOf(customerTerms.get(position).toLowerCase(Locale.ROOT));
        if (terms > 0) {
            netTermsSpinner.setSelection(terms);
        }
        updateTotals();
    }

    /**
     * The customer's prices, for the price tags of the lines and the customer pricing dialog;
     * CartProductsCallback keeps them.
     */
    public final void loadCustomerPrices() {
        // Both lists are emptied or replaced before the request, so prices of the previous
        // customer are not mixed with the new answer.
        cartProducts.clear();
        customerPrices = new ArrayList<>();
        requestPrices(new CartProductsCallback(this));
    }

    /** The bill ("2") or ship ("1") address chooser of the chosen customer. */
    public final void chooseAddress(View view, String addressType) {
        withCustomer(view, () -> runOnUiThread(new AddressChooser(this, addressType)));
    }

    /** The customer's addresses and orders (InvoiceDetailsRunnable, when an order is loaded). */
    public final void loadCustomer(String customer) {
        int position = customerIds.indexOf(customer);
        // position > 0 skips both an unknown id (-1) and the placeholder at 0; in those cases
        // nothing changes.
        if (position > 0) {
            customerId = customer;
            customerName = customerNames.get(position);
            customerText.setText(customerName);
            updateSelection(position, "0");
        }
    }

    /** Fills the lines and fields from the chosen order (LoadDataRunnable and InvoiceDetailsRunnable). */
    public final void loadOrderDetails() {
        // orderId is copied into presaleId before the runnable is posted, so the two agree while
        // the order's data loads.
        presaleId = orderId;
        runOnUiThread(new LoadDataRunnable(this));
    }

    /** A line picked by name: nothing is typed in the line fields yet. */
    public final void clearLineFields() {
        productSearchField.setText("");
    }

    /** Shows the product of the given position as the one picked by name. */
    public final void selectProductAt(int position, String source) {
        // Position 0 gives the placeholder pair, id "0" and name "Choose Product".
        selectedProductId = productIds.get(position);
        selectedProductName = productNames.get(position);
    }

    /**
     * Recomputes the totals from the lines and the fields (see the totals' fields) and shows them.
     */
    public final void updateTotals() {
        showLinesOrEmpty();
        // linesTotal(false) sums every line; linesTotal(true) sums the lines the tax applies to.
        itemsTotal = linesTotal(false);
        taxableTotal = linesTotal(true);
        // subTotal, subtotal and the other copies below are the names other readers use. They are
        // refreshed on every call, so they are only as current as the last call.
        subTotal = itemsTotal;
        subtotal = itemsTotal;
        discountText = discountInput.getText().toString();
        discountPercentageValue = discountText.isEmpty() ? "0" : discountText;
        // The discount is a percent of itemsTotal and tax is on taxableTotal without the discount.
        // Items 200, taxable 120, discount 10, tax 8, charge 15, additional 5 and deduction 3 give
        // discountTotal 20, taxTotal 9.6, and grandTotal 200 + 9.6 + 5 - 20 - 3 + 15 = 206.6.
        discountTotal = itemsTotal * number(discountText) / 100;
        discountAmount = discountTotal;
        // No tax is added unless taxableFlag is "true", whatever tax code is chosen.
        taxTotal = taxableFlag.equals("true") ? number(taxPercent) * taxableTotal / 100 : 0;
        taxAmount = taxTotal;
        chargeAmount = number(chargeInput.getText().toString());
        freightTotal = chargeAmount;
        subtotalAmount = number(subtotalInput.getText().toString());
        extraTotal = subtotalAmount;
        lineDiscount = number(lineDiscountInput.getText().toString());
        depositTotal = lineDiscount;
        grandTotal = itemsTotal + taxTotal + subtotalAmount - discountTotal - lineDiscount + chargeAmount;
        String symbol = Activity_OrdersHistory.currencySymbol;
        itemsTotalView.setText(symbol + AppUtils.formatAmount(itemsTotal));
        discountView.setText(symbol + AppUtils.formatAmount(discountTotal));
        taxAmountView.setText(symbol + AppUtils.formatAmount(taxTotal));
        chargeView.setText(symbol + AppUtils.formatAmount(chargeAmount));
        subtotalView.setText(symbol + AppUtils.formatAmount(subtotalAmount));
        lineDiscountView.setText(symbol + AppUtils.formatAmount(lineDiscount));
        grandTotalView.setText(symbol + AppUtils.formatAmount(grandTotal));
    }

    /**
     * Other names for updateTotals, for the listeners and binders that call them.
     */
    public final void calculateTotals() {
        updateTotals();
    }

    public final void recalcTotals() {
        updateTotals();
    }

    /**
     * The checks before an invoice (or draft) is sent, in order, the first failure shown; then a
     * confirmation whose OK sends it through InvoiceStatusClickListener.
     */
    public final void confirm(View view, String status) {
        AppUtils.hideKeyboard(this);
        // The checks run in this order and only the first failing one is shown; with no customer
        // and no lines, only "Choose Customer!" appears.
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose Customer!");
        } else if (invoiceDateView.getText().toString().equals("MM/DD/YYYY")) {
            AppUtils.showMessage(view, "Choose Invoice Date!");
        } else if (salesRepId.equals("0")) {
            AppUtils.showMessage(view, "Choose Sales Rep!");
        } else if (cartItems.isEmpty()) {
            AppUtils.showMessage(view, "Select the Products!");
        } else if (itemsTotal == 0) {
            // itemsTotal is the value from the last updateTotals and is not recomputed here; lines
            // that sum to exactly 0 stop the send.
            AppUtils.showMessage(view, "Sub total amount greater than zero!");
        } else if (billingAddressView.getText().toString().equals("No address found!")
                || shippingAddressView.getText().toString().equals("No address found!")) {
            // The check reads the text shown in the two address views, so either view showing "No
            // address found!" stops the send.
            AppUtils.showMessage(view, "Please update the customer address!");
        } else {
            // confirmSend only shows the dialog; nothing is posted until its OK reaches
            // InvoiceStatusClickListener.
            confirmSend(view, discountText, status, "Create Invoice", "Create this invoice for " + customerName + "?",
                    new InvoiceStatusClickListener(this));
        }
    }

    /**
     * The two statuses match the two buttons wired in onCreate.
     */
    public final void submitInvoice() {
        postInvoice("Payment pending");
    }

    public final void saveDraftInvoice() {
        postInvoice("Draft");
    }

    /**
     * Posts the invoice with its lines; CreateInvoiceCallback reads the new invoice's id and
     * number and onInvoiceCreated follows up.
     */
    public final void postInvoice(String status) {
        // With orderId "0" (no order), the fixed id in the code is sent as the order's id and the
        // flag is false; otherwise the order's own id and true are sent.
        sendInvoice(orderId.equals("0") ? "00000000-0000-0000-0000-000000000000" : orderId, !orderId.equals("0"), invoice -> {
            // Amounts are sent as Java number text from the last updateTotals: 206.6 goes as
            // "206.6" and 20.0 as "20.0".
            invoice.put("discountpercentage", discountPercentageValue);
            invoice.put("discountamount", String.valueOf(discountTotal));
            invoice.put("freightamount", String.valueOf(chargeAmount));
            invoice.put("additionalamount", String.valueOf(subtotalAmount));
            invoice.put("deductionamount", String.valueOf(lineDiscount));
            invoice.put("totallineitemamount", String.valueOf(itemsTotal));
            invoice.put("totaltax", String.valueOf(taxTotal));
            // totaltaxbase carries the tax percent, not an amount.
            invoice.put("totaltaxbase", taxPercent);
            invoice.put("totalamount", String.valueOf(grandTotal));
            invoice.put("invoicedate", invoiceDate);
            invoice.put("pricingdate", pricingDate);
            invoice.put("submitstatus", status);
            invoice.put("salesrepid", salesRepId);
            invoice.put("warehouseid", warehouseId);
            // A "0" tax code or terms id is sent as JSON null, so the service gets no id at all
            // rather than "0".
            invoice.put("taxid", taxCodeId.equals("0") ? JSONObject.NULL : taxCodeId);
            invoice.put("netterms", netTermsId.equals("0") ? JSONObject.NULL : netTermsId);
            invoice.put("customeristaxable", taxableFlag.equals("true"));
            invoice.put("deliverynote", deliveryNoteField.getText().toString());
            invoice.put("shipnote", shipNoteField.getText().toString());
            invoice.put("termsconditions", termsField.getText().toString());
            invoice.put("memo", memoField.getText().toString());
            // Empty when no order number was chosen.
            invoice.put("referenceorder", selectedOrderNumber);
        }, progressDialog, new ShowDialogTask(this), new CreateInvoiceCallback(this));
    }

    /** The service made the invoice (CreateInvoiceCallback): the sync and success dialog of showInvoiceDone. */
    public static void onInvoiceCreated(Activity_CreateInvoice activity, String invoiceId) {
        // Static, so the callback can reach the activity it holds. The success dialog gets
        // ShareOrDeliverListener with the new invoice id, and HistoryButtonClickListener.
        activity.showInvoiceDone(activity.progressDialog, "Created", dialog -> new ShareOrDeliverListener(dialog, activity, invoiceId),
                dialog -> new HistoryButtonClickListener(activity, dialog));
    }

    /**
     * Saves an address the user added for the customer; AddressCallback shows it as the invoice's
     * bill or ship address.
     */
    public static void saveAddress(Activity_CreateInvoice activity, String json, AlertDialog dialog, boolean isDefault,
                                   String addressType, String line1, String country, String postalCode, String state,
                                   String city, String action) {
        // AddressCallback receives the address type, the parts and the dialog, so it can show the
        // saved address for the right side.
        activity.postAddress(json, new AddressCallback(activity, true, addressType, line1, country, city, state, postalCode, action, dialog));
    }

    /** Saves a change to one of the customer's addresses, answered like saveAddress. */
    public static void updateAddress(Activity_CreateInvoice activity, String json, AlertDialog dialog, boolean isDefault,
                                     String addressType, String line1, String country, String postalCode, String state,
                                     String city, String action) {
        // Posted the same way as a new address; only the action passed in differs between the two.
        saveAddress(activity, json, dialog, isDefault, addressType, line1, country, postalCode, state, city, action);
    }

    /**
     * The customer prices of one product: all its rules, or only the lowest when the tenant's
     * customer pricing setup ("1") allows the lowest price only.
     */
    public static ArrayList<CustomerPriceItem> filterCustomerPrices(ArrayList<CustomerPriceItem> prices, boolean lowestOnly, String productId) {
        // The match is on cpId: a price whose cpId differs from productId is left out.
        ArrayList<CustomerPriceItem> found = new ArrayList<>();
        for (CustomerPriceItem price : prices) {
            if (price.cpId.equals(productId)) {
                found.add(price);
            }
        }
        // One match or none needs no choice. Ties keep the first one found, since the test is
        // strict: prices "12.50", "9.99", "9.99" keep the first "9.99".
        if (lowestOnly && found.size() > 1) {
            CustomerPriceItem lowest = found.get(0);
            for (CustomerPriceItem price : found) {
                if (number(price.price) < number(lowest.price)) {
                    lowest = price;
                }
            }
            found.clear();
            found.add(lowest);
        }
        return found;
    }

    /** The customer prices whose name contains the text, ignoring case. */
    public final ArrayList<CustomerPriceItem> filter(ArrayList<CustomerPriceItem> prices, String text) {
        ArrayList<CustomerPriceItem> found = new ArrayList<>();
        for (CustomerPriceItem price : prices) {
            // Both sides are lowercased with Locale.ROOT, so the match does not depend on the
            // device language; empty text matches every price.
            if (price.priceName.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                found.add(price);
            }
        }
        return found;
    }

    /** A cart line's quantity is over the stock: AvailableQuantityDialog offers to keep or adjust it. */
    public final void showQuantityAlert(int position, View row, String available, String mode) {
        // Posts the dialog with the mode, the row view, the position and the stock text as given.
        runOnUiThread(new AvailableQuantityDialog(this, mode, row, position, available));
    }

    public final void showMaxQuantityAlert(int position, View row, String available, String mode) {
        showQuantityAlert(position, row, available, mode);
    }

    /** A picker row's quantity is over the stock: the same dialog, for the picker's rows. */
    public final void updateQuantityFromSearch(int position, View row, String available, String mode) {
        // The same dialog as showQuantityAlert, but the position here is a picker row's, not a
        // cart line's.
        runOnUiThread(new AvailableQuantityDialog(this, mode, row, position, available));
    }

    /**
     * Lists the customer's bill ("2") or ship ("1") addresses to choose from: the address service
     * answers to CreateInvoiceProgressCallback, which adds the entries; OK applies the chosen one
     * through AddressSelectListener, and "Add Address" opens AddAddressDialog.
     */
    public static final class AddressChooser implements Runnable {
        public final Activity_CreateInvoice activity;
        public final String addressType;
        public AddressAdapter adapter;
        public AlertDialog dialog;

        public AddressChooser(Activity_CreateInvoice activity, String addressType) {
            this.activity = activity;
            this.addressType = addressType;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            // Cleared before the adapter and the request, so entries from an earlier chooser or
            // customer don't show while the answer is on its way.
            activity.addressEntries.clear();
            adapter = new AddressAdapter(activity.addressEntries);
            // OK and "Add Address" are both built here; the dialog is kept in the field, where the
            // callback built over this runnable can reach it.
            dialog = activity.showAddressChooser(addressType, adapter, chooser -> new AddressSelectListener(chooser, activity, addressType),
                    () -> activity.runOnUiThread(new AddAddressDialog(activity, addressType)));
            // The request is sent after the dialog is up; the entries arrive later through
            // CreateInvoiceProgressCallback.
            ScreenParts.requestAddresses(activity.customerId, activity.token, new CreateInvoiceProgressCallback(this));
        }
    }

    /**
     * Keeps the customer's prices: each becomes a priced product (AddProductItemRunnable) and an
     * entry of customerPrices, and the whole answer is kept for the customer pricing dialog.
     */
    public static final class CartProductsCallback extends PricesCallback {
        public final Activity_CreateInvoice activity;

        public CartProductsCallback(Activity_CreateInvoice activity) {
            this.activity = activity;
        }

        @Override
        void keep(JSONArray prices) {
            // The whole answer replaces ruleProducts on the UI thread.
            activity.runOnUiThread(() -> activity.ruleProducts = prices);
        }

        @Override
        void add(JSONObject price) throws JSONException {
            // getString throws JSONException for a missing key. A missing key among those read for
            // the item stops both additions, while a missing createdon stops only the line
            // product.
            String customerPriceId = price.getString("customerpriceid");
            CustomerPriceItem item = new CustomerPriceItem(price.getString("pricename"), price.getString("cpvalue"),
                    price.getString("productname"), price.getString("pricecode"), price.getString("price"),
                    price.getString("differenceprice"), price.getString("productimage"), price.getString("productid"),
                    customerPriceId);
            // Both additions go through runOnUiThread, so customerPrices is changed only on the UI
            // thread.
            activity.runOnUiThread(() -> activity.customerPrices.add(item));
            // customerPriceId is passed twice: as the first argument and as the last.
            activity.runOnUiThread(new AddProductItemRunnable(this, customerPriceId, price.getString("productid"),
                    price.getString("cpvalue"), price.getString("createdon"), price.getString("productname"), "",
                    price.getString("price"), "", "", customerPriceId));
        }
    }

    /** The picker's rows show again after a change to one or all of them; the lines, after AddProductDialog changed them. */
    public final class PickerRefresher {
        @SuppressLint("NotifyDataSetChanged")
        public void refresh() {
            // The checks skip the refresh when productAdapter has been set to null.
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }

        public void refreshItem(int position) {
            if (productAdapter != null) {
                productAdapter.notifyItemChanged(position);
            }
        }

        public void notifyDataSetChanged() {
            // Refreshes the cart lines, not the picker, so a reader calling
            // itemAdapter.notifyDataSetChanged updates the lines.
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    DialogInterface.OnClickListener leaveListener() {
        // Leaving the screen goes to the history screen through GoToHistoryClickListener.
        return new GoToHistoryClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        DatePickerDialog picker;
        // Ids 1 and 2 match the showDialog calls in onCreate. Activity.showDialog calls this only
        // once per id and reuses the dialog after that.
        if (id == 1) {
            picker = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                // The picker's month starts at 0, so it is raised by one: month 2, day 5 gives
                // "3/5/" plus the year, which parse and format turn into "03/05/" plus the year.
                String date = (month + 1) + "/" + day + "/" + year;
                invoiceDateView.setText(new SimpleDateFormat("MM/dd/yyyy").format(parse(date)));
                // The ISO form is taken from the shown text, so the two always agree, and
                // submitIso follows invoiceDate.
                invoiceDate = toIso(invoiceDateView.getText().toString());
                submitIso = invoiceDate;
            }, pickerYear, pickerMonth, pickerDay);
        } else if (id == 2) {
            picker = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                String date = (month + 1) + "/" + day + "/" + year;
                pricingDateView.setText(new SimpleDateFormat("MM/dd/yyyy").format(parse(date)));
                pricingDate = toIso(pricingDateView.getText().toString());
                fulfilledIso = pricingDate;
            }, pickerYear, pickerMonth, pickerDay);
        } else {
            // Any other id gets no dialog.
            return null;
        }
        // Days before today can't be picked.
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return picker;
    }

    /**
     * The text is built from the picker's numbers, so it fits the pattern; a ParseException would
     * give the current date instead.
     */
    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy").parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
