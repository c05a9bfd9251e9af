/*
 * Builds, prices and sends a new sales order from one screen. onCreate fills aligned lists from
 * the local database through loadLists, where index 0 of each list is a placeholder, then wires
 * the views and listeners. Customer, address, tax and cart choices write shared fields of this
 * activity, and calculateTotals recomputes the amounts after each change. submitOrder checks the
 * form and turns those fields into JSON through orderJson and orderLines. It then either posts the
 * JSON, with CreateOrderCallback and onOrderCreated handling the answer, or writes it straight to
 * the local tables through storeOrder. Address choosing runs LoadAddressesTask, which opens
 * showAddressChooser and fills it from the address service.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.adapter.AddressAdapter;
import app.adapter.CustomerPriceAdapter;
import app.adapter.CartItemAdapter;
import app.adapter.ProductPickerAdapter;
import app.customer.callbacks.StringOrderComparator;
import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.AddressEntry;
import app.model.CartProduct;
import app.model.CustomerPriceItem;
import app.model.EditableLineItem;
import app.model.SerialRecord;
import app.order.sync.CreateOrderAddressCallback;
import app.order.sync.OpenOrdersHistoryFromCreateListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.RecyclerItemClickListener;

/**
 * The create-order screen: a customer with its addresses, tax and terms, products put into the
 * cart with quantities and prices, discount, shipping, deduction and surcharge, and the order saved
 * as a draft or submitted. Without a connection the order is kept in the local database as an
 * offline order ("Offline", "non_Sync") that the offline sync screen sends later.
 */
public class Activity_CreateOrder extends BaseActivity {
    /**
     * Endpoint that submitOrder posts the order JSON to, sent with the user's token.
     */
    public static final String ORDER_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/orders/updatepresale";
    /**
     * Default for the tax code and warehouse ids and the first tax code entry; orderJson sends
     * whichever value is in place when no row or selection replaced it.
     */
    public static final String NO_ID = "00000000-0000-0000-0000-000000000000";
    /** Read by the price comparators; the create screen has one sort only. */
    public static int sortType = 0;

    /**
     * Filled from the first row of the user table in loadLists; token goes with every service
     * request, and authToken is set to the same value.
     */
    public String userId = "", token = "", authToken = "", email = "";
    /**
     * All three are set once in onCreate; orderJson reads currentDate for the submit, created and
     * modified dates, so every date in an order is the moment the screen opened.
     */
    public String currentDate, createdOn, modifiedOn, modifiedBy;
    public AlertDialog progressDialog;

    // Customers: parallel lists, index 0 is the "Choose Customer" placeholder.
    public final ArrayList<String> customerNames = new ArrayList<>();
    /**
     * These seven lists are appended together row by row in loadLists, so one index names the same
     * customer in all of them; appending to only one would shift every lookup by position.
     */
    public final ArrayList<String> customerIds = new ArrayList<>();
    public final ArrayList<String> billingAddressIds = new ArrayList<>();
    public final ArrayList<String> shippingAddressIds = new ArrayList<>();
    public final ArrayList<String> customerTaxableList = new ArrayList<>();
    public final ArrayList<String> taxIds = new ArrayList<>();
    public final ArrayList<String> termIds = new ArrayList<>();
    /**
     * customerId "0" is the placeholder id; the add-product, guide, address and submit actions all
     * refuse to run while it is still "0".
     */
    public String selectedCustomerName = "Choose Customer";
    public String customerId = "0";
    public String customerTaxable = "false";
    /**
     * Kept as the text "true" or "false" because calculateTotals compares it with equals; the
     * checkbox overwrites it.
     */
    public String taxable = "false";
    public AppCompatTextView customerNameText;

    // Addresses of the chosen customer.
    public String billingAddressId = "0", shippingAddressId = "0";
    /**
     * Current address parts of the chosen customer, handed to the edit dialog so it opens
     * prefilled for billing or shipping.
     */
    public String billingLine2 = "", billingState = "", billingCity = "", billingPostalCode = "", billingCountry = "";
    public String shippingLine2 = "", shippingState = "", shippingCity = "", shippingPostalCode = "", shippingCountry = "";
    public AppCompatTextView billingAddressText, shippingAddressText;
    /**
     * Shared buffer for the address chooser; LoadAddressesTask clears it each time and the service
     * answer refills it through the same adapter.
     */
    public final ArrayList<AddressEntry> addresses = new ArrayList<>();

    // Tax codes and terms: parallel lists, index 0 is the placeholder.
    public final ArrayList<String> taxCodeIds = new ArrayList<>();
    public final ArrayList<String> taxCodeNames = new ArrayList<>();
    public final ArrayList<String> taxCodePercents = new ArrayList<>();
    public String taxId = NO_ID, taxCodeId = NO_ID;
    /**
     * Parsed with Double.parseDouble in calculateTotals, so it must always hold a number or totals
     * throw NumberFormatException.
     */
    public String taxPercent = "0";
    public AppCompatTextView taxPercentView;
    public CheckBox taxableCheckBox;
    public Spinner taxSpinner, termSpinner;
    /**
     * Index 0 holds "0" for "Choose Terms"; orderJson reads the id at the terms spinner position.
     */
    public final ArrayList<String> termIdList = new ArrayList<>();
    public final ArrayList<String> termNames = new ArrayList<>();
    /**
     * Replaced by the first primary warehouse in loadLists, if any; it goes into the order header
     * and every line.
     */
    public String warehouseId = NO_ID;
    public String productFilter = "";

    // Cart.
    public final ArrayList<EditableLineItem> cartItems = new ArrayList<>();
    public CartItemAdapter cartAdapter;
    public RecyclerView cartRecycler;
    public View emptyCartView;
    /** Stock validation, lower case: "none", "warning" or "error". */
    public String stockCheckMode = "none";
    /**
     * Both are copied from Activity_OrdersHistory.quantityLimitMode in onCreate.
     */
    public String availabilityStatus = "none";

    // Product picker.
    public ArrayList<SerialRecord> allProducts = new ArrayList<>();
    public ArrayList<SerialRecord> filteredProducts = new ArrayList<>();
    public ProductPickerAdapter productAdapter;
    public RecyclerView productRecyclerView;
    public SearchView productSearchView;
    public View selectAllLayout;
    public AppCompatTextView noRecordView;
    /**
     * Kept as text; the add-product button sets "false" just before opening the product dialog.
     */
    public String productDialogClosed = "true";

    // Customer prices.
    public String customerPricingSetup = "0";
    public JSONArray customerRuleProducts = new JSONArray();
    public final ArrayList<CartProduct> customerPriceList = new ArrayList<>();
    public ArrayList<CartProduct> matchedPrices;
    public ArrayList<CustomerPriceItem> customerPriceItems = new ArrayList<>();
    public ArrayList<CustomerPriceItem> filteredPriceItems = new ArrayList<>();
    public CustomerPriceAdapter customerPriceAdapter;
    public RecyclerView customerPriceRecycler;
    public AppCompatTextView noRecordText;

    // Totals.
    public double subtotal = 0.0, taxableSubtotal = 0.0, taxAmount = 0.0, shippingAmount = 0.0, discountAmount = 0.0,
            deductionAmount = 0.0, surchargeAmount = 0.0, totalAmount = 0.0;
    public String discountText = "0";
    public AppCompatTextView subtotalView, taxView, discountView, shippingView, deductionView, surchargeView, totalView;
    public AppCompatEditText discountInput, shippingInput, deductionInput, surchargeInput, notesInput;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // contentLayout and titleText, used right below, are fields inherited from BaseActivity.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_create_order, null, false);
        // Inserted at index 0 so this screen's layout comes first inside the base container.
        contentLayout.addView(view, 0);
        titleText.setText("Create Order");

        progressDialog = ScreenParts.loadingDialog(this);

        // Pattern gives year-month-day, a literal T, time with milliseconds and a literal Z
        // appended to the device's local time.
        currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        createdOn = currentDate;
        modifiedOn = currentDate;
        stockCheckMode = Activity_OrdersHistory.quantityLimitMode;
        availabilityStatus = Activity_OrdersHistory.quantityLimitMode;

        // Must run before the spinners are filled and before modifiedBy is set, because it loads
        // the lists and userId.
        loadLists();
        modifiedBy = userId;

        customerNameText = findViewById(R.id.co_customer_tv);
        billingAddressText = findViewById(R.id.co_billing_tv);
        shippingAddressText = findViewById(R.id.co_shipping_tv);
        taxableCheckBox = findViewById(R.id.co_taxable_cb);
        taxSpinner = findViewById(R.id.co_tax_sp);
        termSpinner = findViewById(R.id.co_terms_sp);
        taxPercentView = findViewById(R.id.co_taxpercent_tv);
        cartRecycler = findViewById(R.id.co_items_rv);
        emptyCartView = findViewById(R.id.co_noitems_tv);
        subtotalView = findViewById(R.id.co_subtotal_tv);
        taxView = findViewById(R.id.co_tax_tv);
        discountView = findViewById(R.id.co_discount_tv);
        shippingView = findViewById(R.id.co_shipping_amount_tv);
        deductionView = findViewById(R.id.co_deduction_tv);
        surchargeView = findViewById(R.id.co_surcharge_tv);
        totalView = findViewById(R.id.co_total_tv);
        discountInput = findViewById(R.id.co_discount_et);
        shippingInput = findViewById(R.id.co_shipping_et);
        deductionInput = findViewById(R.id.co_deduction_et);
        surchargeInput = findViewById(R.id.co_surcharge_et);
        notesInput = findViewById(R.id.co_notes_et);

        // Filled from the lists with placeholders first, so spinner positions line up with list
        // indexes.
        ScreenParts.fillSpinner(this, taxSpinner, taxCodeNames);
        taxSpinner.setOnItemSelectedListener(new TaxCodeSelectedListener(this));
        ScreenParts.fillSpinner(this, termSpinner, termNames);

        cartAdapter = new CartItemAdapter(cartItems);
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.setAdapter(cartAdapter);
        // Row taps go to CartItemBinder, which wires the quantity, price and delete controls.
        cartRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, cartRecycler, new CartItemBinder(this)));

        // The checkbox overrides the taxable value taken from the customer; totals are
        // recalculated at once so the tax line follows the tick.
        taxableCheckBox.setOnClickListener(v -> {
            taxable = String.valueOf(taxableCheckBox.isChecked());
            calculateTotals();
        });
        // calculateTotals reads these four fields through amount, so empty or half-typed input
        // counts as 0 rather than failing.
        discountInput.addTextChangedListener(new DiscountWatcher(this));
        shippingInput.addTextChangedListener(new ShippingWatcher(this));
        deductionInput.addTextChangedListener(new DeductionWatcher(this));
        surchargeInput.addTextChangedListener(new SurchargeWatcher(this));

        customerNameText.setOnClickListener(v -> showCustomerDialog());
        // A customer not yet held is made on the quick customer screen; "0" brings it back here.
        findViewById(R.id.co_newcustomer_img).setOnClickListener(v -> startActivity(new Intent(this, Activity_CreateQuickCustomer.class).putExtra("CusID", "0")));
        // Blocked until a customer is chosen, since prices and taxes depend on it;
        // productDialogClosed becomes "false" before the dialog opens.
        findViewById(R.id.co_addproduct_btn).setOnClickListener(v -> {
            if (customerId.equals("0")) {
                AppUtils.showMessage(v, "Choose the Customer!");
                return;
            }
            productDialogClosed = "false";
            runOnUiThread(new ProductDialogTask(this));
        });
        findViewById(R.id.co_guide_btn).setOnClickListener(v -> {
            if (customerId.equals("0")) {
                AppUtils.showMessage(v, "Choose the Customer!");
                return;
            }
            runOnUiThread(new GuideProductsDialog(this));
        });
        // Address type codes used throughout: "2" is billing, "1" is shipping.
        findViewById(R.id.co_billing_edit_img).setOnClickListener(v -> editAddress("2"));
        findViewById(R.id.co_shipping_edit_img).setOnClickListener(v -> editAddress("1"));
        findViewById(R.id.co_billing_add_img).setOnClickListener(v -> addAddress("2"));
        findViewById(R.id.co_shipping_add_img).setOnClickListener(v -> addAddress("1"));
        billingAddressText.setOnClickListener(v -> chooseAddress("2"));
        shippingAddressText.setOnClickListener(v -> chooseAddress("1"));
        findViewById(R.id.co_draft_btn).setOnClickListener(v -> submitOrder(v, "Draft"));
        findViewById(R.id.co_submit_btn).setOnClickListener(v -> submitOrder(v, "New Order"));
        // First call with an empty cart shows the empty-cart view and zero amounts.
        calculateTotals();

        // A customer made on the quick customer screen comes as "CusID" and is taken at once.
        Bundle extras = getIntent().getExtras();
        // The contains check keeps indexOf from returning -1 for an id that is not among the
        // active customers.
        if (extras != null && extras.getString("CusID") != null && customerIds.contains(extras.getString("CusID"))) {
            int index = customerIds.indexOf(extras.getString("CusID"));
            // Reuses the customer dialog's listener with a fresh unfiltered adapter over
            // customerNames, a one-slot position holder and a dialog that is never shown, so the
            // chosen position maps straight to the customer index.
            new CustomerSelectListener(this, new ArrayAdapter<>(this, R.layout.spinner_item, customerNames), new int[1],
                    new AlertDialog.Builder(this).create()).onItemClick(null, null, index, index);
        }
    }

    /**
     * Reads the user, the customers, the tax codes, the terms and the primary warehouse from the
     * synced tables.
     */
    @SuppressLint("Range")
    public final void loadLists() {
        // Placeholders go in first so index 0 is the "no choice" row in every list and the
        // database rows start at index 1 in all of them together.
        customerNames.add("Choose Customer");
        customerIds.add("0");
        billingAddressIds.add("0");
        shippingAddressIds.add("0");
        customerTaxableList.add("false");
        taxIds.add("null");
        termIds.add("null");
        taxCodeIds.add(NO_ID);
        taxCodeNames.add("Choose tax code");
        taxCodePercents.add("0");
        termIdList.add("0");
        termNames.add("Choose Terms");
        // The helper is closed in finally, so a failing query still releases the database.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            // Only the first user row is read; with no row, userId and token stay empty.
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            authToken = token;
            // Only active customers, sorted by name; each row appends one value to each of the
            // seven parallel lists in the same pass.
            Cursor customers = db.rawQuery("select * from customer where isactive = ? order by customername ;", new String[]{"true"});
            if (customers.moveToFirst()) {
                do {
                    customerNames.add(customers.getString(customers.getColumnIndex("customername")));
                    customerIds.add(customers.getString(customers.getColumnIndex("Id")));
                    billingAddressIds.add(customers.getString(customers.getColumnIndex("billingaddressid")));
                    shippingAddressIds.add(customers.getString(customers.getColumnIndex("shippingaddressid")));
                    customerTaxableList.add(customers.getString(customers.getColumnIndex("istaxable")));
                    taxIds.add(customers.getString(customers.getColumnIndex("taxID")));
                    termIds.add(customers.getString(customers.getColumnIndex("netTermsID")));
                } while (customers.moveToNext());
            }
            customers.close();
            // Tax codes and terms are appended after their placeholders, keeping the same index
            // alignment.
            ScreenParts.addRows(db, "select * from cs_tax ;", new String[]{"cs_tax_id", "cs_tax_name", "cs_tax_percent"},
                    taxCodeIds, taxCodeNames, taxCodePercents);
            ScreenParts.addRows(db, "select * from terms ;", new String[]{"terms_id", "terms_name"}, termIdList, termNames);
            // The first primary warehouse row wins; with none, warehouseId keeps its default.
            Cursor warehouses = db.rawQuery("select warehouse_id from warehouse where isprimarywarehouse = ? ;", new String[]{"true"});
            if (warehouses.moveToFirst()) {
                warehouseId = warehouses.getString(0);
            }
            warehouses.close();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * The setting "customerpricingsetup": "0" turns customer prices off, "1" takes the lowest one.
     */
    @SuppressLint("Range")
    public final void loadPricingSetup() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select invoice_value from invoiceformat where invoice_name = ? ;", new String[]{"customerpricingsetup"});
            // A missing setting row counts as "0", so customer prices are off.
            customerPricingSetup = cursor.moveToFirst() ? cursor.getString(0) : "0";
            cursor.close();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * The search dialog of customers; CustomerSelectListener applies the chosen one.
     */
    public final void showCustomerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.activity_searchdislog, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        ListView list = view.findViewById(R.id.list);
        EditText search = view.findViewById(R.id.searchBox);
        ((AppCompatTextView) view.findViewById(R.id.ald_tittle_tv)).setText("Select or Search Customer");
        search.setHint("    Enter Customer Name");
        AppCompatTextView emptyView = view.findViewById(R.id.txt_no_record);
        // The adapter wraps customerNames itself, so the placeholder row is offered too.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, customerNames);
        list.setAdapter(adapter);
        // One-slot array handed to the listener as a mutable holder for the position.
        int[] selectedPosition = new int[1];
        list.setOnItemClickListener(new CustomerSelectListener(this, adapter, selectedPosition, dialog));
        // Search text goes to a watcher over the same adapter, together with the no-record view.
        search.addTextChangedListener(new FilterTextWatcher(adapter, emptyView));
        view.findViewById(R.id.close).setOnClickListener(new DismissDialogListener(dialog));
    }

    public final void addAddress(String addressType) {
        // Addresses belong to a customer, so nothing opens before one is chosen.
        if (customerId.equals("0")) {
            Toast.makeText(this, "Choose the Customer!", Toast.LENGTH_SHORT).show();
            return;
        }
        runOnUiThread(new AddAddressDialog(this, addressType));
    }

    public final void editAddress(String addressType) {
        if (customerId.equals("0")) {
            Toast.makeText(this, "Choose the Customer!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The edit dialog gets the current parts of the chosen type, billing for "2" and shipping
        // otherwise.
        if (addressType.equals("2")) {
            runOnUiThread(new BillingAddressDialogRunnable(this, addressType, billingLine2, billingCountry, billingState, billingCity, billingPostalCode));
        } else {
            runOnUiThread(new BillingAddressDialogRunnable(this, addressType, shippingLine2, shippingCountry, shippingState, shippingCity, shippingPostalCode));
        }
    }

    public final void chooseAddress(String addressType) {
        // Unlike add and edit, this returns with no message when no customer is chosen.
        if (customerId.equals("0")) {
            return;
        }
        runOnUiThread(new LoadAddressesTask(this, addressType));
    }

    /**
     * Sums the cart (price x quantity of every line; the taxable sum of the lines marked taxable)
     * and recomputes tax and the total: subtotal + tax + shipping - discount - deduction +
     * surcharge. The discount is a percentage of the subtotal.
     */
    public final void calculateTotals() {
        double[] sums = cartSums(cartItems);
        subtotal = sums[0];
        taxableSubtotal = sums[1];
        cartRecycler.setVisibility(cartItems.size() > 0 ? View.VISIBLE : View.GONE);
        emptyCartView.setVisibility(cartItems.size() > 0 ? View.GONE : View.VISIBLE);
        // Tax uses the order's taxable flag and the taxable lines only, and is taken before the
        // discount; with the flag "false" it is 0 even for taxable lines.
        taxAmount = taxable.equals("true") ? taxableSubtotal * Double.parseDouble(taxPercent) / 100 : 0.0;
        // The discount field holds a percentage: typing 10 takes 10 percent of the subtotal, not
        // 10 money units.
        discountAmount = subtotal * amount(discountInput) / 100;
        shippingAmount = amount(shippingInput);
        deductionAmount = amount(deductionInput);
        surchargeAmount = amount(surchargeInput);
        totalAmount = subtotal + taxAmount + shippingAmount - discountAmount - deductionAmount + surchargeAmount;
        subtotalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(subtotal));
        taxView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(taxAmount));
        discountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(discountAmount));
        totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(totalAmount));
    }

    /** The amount typed in a field: 0 while it is empty or holds no number yet, as a lone ".". */
    public static double amount(TextView field) {
        // Text that is not yet a number, such as a lone "." or "-", makes parseDouble throw; it is
        // caught and counted as 0.
        try {
            return AppUtils.isEmpty(field) ? 0.0 : Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Price x quantity summed over the cart: of every line, and of the lines marked taxable. */
    static double[] cartSums(ArrayList<EditableLineItem> items) {
        double[] sums = new double[2];
        for (EditableLineItem item : items) {
            // Price and quantity are strings; one that does not parse throws out of the loop and
            // out of calculateTotals.
            double amount = Double.parseDouble(item.price) * Double.parseDouble(item.quantity);
            sums[0] += amount;
            if (item.taxable.equals("true")) {
                sums[1] += amount;
            }
        }
        return sums;
    }

    /**
     * Offers to keep or lower a quantity above the stock; mode names the list ("Search", "List",
     * "Items") the position belongs to.
     */
    public final void showStockAlert(int position, View row, String available, String mode) {
        // Posted to the UI thread so it can be called from list callbacks and background answers
        // alike.
        runOnUiThread(new AvailableQuantityDialog(this, mode, row, position, available));
    }

    /**
     * The customer prices of one product, from the customer's price list: the lowest price first
     * when allowLowest, else the newest first.
     */
    public static ArrayList<CartProduct> findCustomerPrices(ArrayList<CartProduct> prices, boolean allowLowest, String productId) {
        // Linear scan by product id; the input order is kept until the sort below.
        ArrayList<CartProduct> found = new ArrayList<>();
        for (CartProduct price : prices) {
            if (price.productId.equals(productId)) {
                found.add(price);
            }
        }
        if (allowLowest) {
            found.sort(new StringOrderComparator(1));
        } else {
            // Descending string comparison of createdOn, so the order follows time only while all
            // values share one fixed-width format.
            found.sort((first, second) -> second.createdOn.compareTo(first.createdOn));
        }
        return found;
    }

    /**
     * Checks the form and sends the order ("Draft" or "New Order"); without a connection it is stored
     * as an offline order.
     */
    public final void submitOrder(View view, String status) {
        AppUtils.hideKeyboard(this);
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose the Customer!");
            return;
        }
        // Checks run in order customer, cart, quantities, and the first failure shows its message
        // and stops.
        if (cartItems.isEmpty()) {
            AppUtils.showMessage(view, "Add at least one product!");
            return;
        }
        for (EditableLineItem item : cartItems) {
            // A zero or negative quantity blocks the order and the message names that line's
            // product.
            if (Double.parseDouble(item.quantity) <= 0) {
                AppUtils.showMessage(view, "Enter the quantity of " + item.name + "!");
                return;
            }
        }
        // Recomputed right before building the JSON so the sent amounts match the fields at this
        // moment.
        calculateTotals();
        // The order id is made here on the device; the draft number is "DRFOM" followed by day,
        // month, two-digit year, hour, minute and second.
        String orderId = UUID.randomUUID().toString();
        String draftNumber = "DRFOM" + new SimpleDateFormat("ddMMyyHHmmss").format(new Date());
        try {
            JSONObject order = orderJson(this, orderId, status, draftNumber);
            // Both checks must pass to post; otherwise the same JSON is stored locally.
            if (androidx.activity.DeviceChecks.isNetworkConnected(this) && androidx.activity.DeviceChecks.isInternetAvailable(this)) {
                progressDialog.show();
                // The progress dialog shown here is dismissed by the callback on success, failure
                // and error answers alike.
                ApiRequests.postJsonWithToken(ORDER_URL, order.toString(), token, new CreateOrderCallback(this, status));
            } else {
                // Stored under the same id, with the draft number also used as the order number.
                saveOffline(order);
                new AlertDialog.Builder(this).setMessage("No Network Connection! The order is saved offline as " + draftNumber + " and will be sent from Offline Sync.")
                        .setCancelable(false).setPositiveButton("OK", new OpenOrdersHistoryFromCreateListener(this)).show();
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order as the service takes it: the header with the customer, addresses, tax, terms and
     * amounts, and one entry a cart line under "orderProducts".
     */
    public static JSONObject orderJson(Activity_CreateOrder activity, String orderId, String status, String draftNumber) throws JSONException {
        JSONObject order = new JSONObject();
        order.put("id", orderId);
        order.put("isInsert", true);
        order.put("customerid", activity.customerId);
        order.put("billtoaddressid", activity.billingAddressId);
        order.put("shiptoaddressid", activity.shippingAddressId);
        order.put("submitstatus", status);
        order.put("submitdate", activity.currentDate);
        order.put("creratedon", activity.currentDate);
        order.put("createdby", activity.userId);
        order.put("modifiedon", activity.currentDate);
        order.put("salesrepid", activity.userId);
        order.put("warehouseid", activity.warehouseId);
        order.put("customeristaxable", activity.taxable);
        order.put("taxid", activity.taxCodeId);
        // A spinner with no selection reports -1; clamping to 0 sends the placeholder id "0".
        order.put("termsid", activity.termIdList.get(Math.max(activity.termSpinner.getSelectedItemPosition(), 0)));
        // The header carries both the typed percentage and the discount amount computed from it.
        order.put("discountpercentage", AppUtils.formatAmount(amount(activity.discountInput)));
        order.put("discountamount", AppUtils.formatAmount(activity.discountAmount));
        order.put("freightamount", AppUtils.formatAmount(activity.shippingAmount));
        order.put("deductionamount", AppUtils.formatAmount(activity.deductionAmount));
        order.put("additionalamount", AppUtils.formatAmount(activity.surchargeAmount));
        order.put("totallineitemamount", AppUtils.formatAmount(activity.subtotal));
        order.put("totaltax", AppUtils.formatAmount(activity.taxAmount));
        order.put("totalamount", AppUtils.formatAmount(activity.totalAmount));
        order.put("notes", activity.notesInput.getText().toString());
        order.put("draftnumber", draftNumber);
        // keepIds false: every line of a new order gets a fresh id.
        order.put("orderProducts", orderLines(activity.cartItems, orderId, activity.warehouseId, false));
        return order;
    }

    /** The cart lines as the service takes them; with keepIds a line that has an id keeps it, the others get a new one. */
    static JSONArray orderLines(ArrayList<EditableLineItem> items, String orderId, String warehouseId, boolean keepIds) throws JSONException {
        JSONArray lines = new JSONArray();
        for (EditableLineItem item : items) {
            JSONObject line = new JSONObject();
            // With keepIds, a line whose itemId is "abc" keeps "abc" and a line with an empty
            // itemId gets a new random id; without keepIds all get new ones.
            line.put("id", keepIds && !item.itemId.isEmpty() ? item.itemId : UUID.randomUUID().toString());
            line.put("orderid", orderId);
            line.put("productid", item.id);
            line.put("productname", item.name);
            line.put("quantity", item.quantity);
            line.put("priceperunit", item.price);
            // Line amount without tax or discount: price 2.5 and quantity 4 give 10.
            line.put("baseamount", AppUtils.formatAmount(Double.parseDouble(item.price) * Double.parseDouble(item.quantity)));
            line.put("itemistaxable", item.taxable);
            line.put("warehouseid", warehouseId);
            line.put("customerpriceid", item.customerPriceId);
            lines.put(line);
        }
        return lines;
    }

    /**
     * Keeps the order and its lines in the local tables; netStatus and SyncStatus tell the offline
     * sync screen that it is still to be sent.
     */
    public final void saveOffline(JSONObject order) throws JSONException {
        // Id and order number come back out of the JSON; the draft number also serves as the order
        // number.
        storeOrder(this, order, order.getString("id"), order.getString("draftnumber"), "Offline", "non_Sync");
    }

    public static void storeOrder(Context context, JSONObject order, String orderId, String orderNumber, String netStatus, String syncStatus) throws JSONException {
        DatabaseAccess dbHelper = new DatabaseAccess(context);
        dbHelper.open();
        try {
            // Existing rows of this id are deleted first, so storing the same order again replaces
            // it instead of adding duplicate lines.
            dbHelper.database.execSQL("delete from orders where order_id= ?", new Object[]{orderId});
            dbHelper.database.execSQL("delete from Orderproducts where orderid= ?", new Object[]{orderId});
            // The one created date fills all the date columns passed below.
            String date = order.getString("creratedon");
            // Positional arguments: each value must stay at the position insertOrder expects, as
            // the columns are matched by order alone.
            dbHelper.insertOrder(orderId, orderNumber, order.getString("billtoaddressid"), order.getString("customerid"), "", "",
                    "", order.getString("discountamount"), "", "1", "", order.getString("discountpercentage"),
                    order.getString("freightamount"), "", "", "false", "", "", orderNumber, "", "",
                    order.getString("shiptoaddressid"), order.getString("submitdate"), order.getString("submitstatus"),
                    order.getString("totalamount"), order.getString("totallineitemamount"), order.getString("totaltax"), "",
                    order.getString("createdby"), date, date, "", order.getString("salesrepid"), date, "true", "", "", "", "",
                    "null", "", "null", "", "", "", order.getString("notes"), order.getString("warehouseid"),
                    order.getString("customeristaxable"), netStatus, syncStatus, date, order.getString("draftnumber"), "",
                    order.getString("taxid"), order.getString("termsid"), "", "", order.getString("deductionamount"),
                    order.getString("additionalamount"));
            JSONArray lines = order.getJSONArray("orderProducts");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                // Lines are stored under the orderId argument, not the line's own orderid field.
                dbHelper.insertOrderProduct(line.getString("id"), orderId, line.getString("productid"), line.getString("priceperunit"),
                        line.getString("baseamount"), line.getString("quantity"), line.getString("productname"),
                        line.getString("itemistaxable"), line.getString("warehouseid"), line.getString("customerpriceid"));
            }
        } finally {
            // Closed in finally so a JSON error part way through still releases the database.
            dbHelper.close();
        }
    }

    /**
     * The service took the order: it is kept locally under the service's id and number, and the
     * user is told and led back to the order list.
     */
    public static void onOrderCreated(Activity_CreateOrder activity, String orderId, String orderNumber, String message, String status) {
        // Dismissed only when showing, so a second call does not act on a closed dialog.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        try {
            // Rebuilt from the current screen fields under the service's id with draft number
            // "null", then stored as "Online".
            JSONObject order = orderJson(activity, orderId, status, "null");
            storeOrder(activity, order, orderId, orderNumber, "Online", "non_Sync");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Not cancelable, so the only way on is OK, which opens the order list.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new OpenOrdersHistoryFromCreateListener(activity)).show();
    }

    /**
     * Posts a new address of the customer; CreateOrderAddressCallback shows it when saved.
     */
    public static void saveCustomerAddress(Activity_CreateOrder activity, String json, AlertDialog dialog, boolean useAddress, String addressType,
                                           String address, String country, String postalCode, String state, String city, String action) {
        // Sent with the activity's token; the callback receives every address part plus the dialog
        // to handle the answer.
        ScreenParts.postAddress(activity, json, activity.token,
                new CreateOrderAddressCallback(activity, useAddress, addressType, address, country, city, state, postalCode, action, dialog));
    }

    /**
     * Posts a changed address; the same request and answer as a new one.
     */
    public static void submitAddress(Activity_CreateOrder activity, String json, AlertDialog dialog, boolean useAddress, String addressType,
                                     String address, String country, String postalCode, String state, String city, String action) {
        // The local address row is updated right after the request is posted, without waiting for
        // the answer.
        saveCustomerAddress(activity, json, dialog, useAddress, addressType, address, country, postalCode, state, city, action);
        ContentValues values = new ContentValues();
        values.put("line2", address);
        values.put("country", country);
        values.put("postalcode", postalCode);
        values.put("stateorprovince", state);
        values.put("city", city);
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        try {
            // Row picked by type: the billing address id for "2", the shipping address id for
            // anything else.
            dbHelper.getWritableDatabase().update("address", values, "address_id = ?",
                    new String[]{addressType.equals("2") ? activity.billingAddressId : activity.shippingAddressId});
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Answer of the order request; OrderCreatedResponseHandler reads it on the UI thread.
     */
    public static final class CreateOrderCallback implements ResponseCallback {
        public final Activity_CreateOrder outer;
        /** The status the order was sent with. */
        public final String target;

        /**
         * outer is used to reach the UI thread and the progress dialog; target keeps the status
         * the order was sent with.
         */
        public CreateOrderCallback(Activity_CreateOrder outer, String target) {
            this.outer = outer;
            this.target = target;
        }

        @Override
        public void onFailure(IOException e) {
            // Callbacks may arrive off the main thread, so dialog and toast work is posted with
            // runOnUiThread.
            outer.runOnUiThread(() -> {
                outer.progressDialog.dismiss();
                Toast.makeText(outer, "Order could not be sent. Please try again later.", Toast.LENGTH_SHORT).show();
            });
        }

        @Override
        public void onResponse(HttpResponse response) throws IOException {
            // The body is read once, before the success check, and passed on as a string.
            String body = response.body.string();
            if (response.isSuccessful()) {
                outer.runOnUiThread(new OrderCreatedResponseHandler(this, body));
            } else {
                // An error answer also dismisses the progress dialog, so the screen does not stay
                // blocked.
                outer.runOnUiThread(() -> {
                    outer.progressDialog.dismiss();
                    Toast.makeText(outer, "Order could not be saved.", Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    /**
     * Lists the customer's billing ("2") or shipping ("1") addresses to choose from; the address
     * service answers, CreateOrderDialogHolder adds the entries.
     */
    public static final class LoadAddressesTask implements Runnable {
        public final Activity_CreateOrder activity;
        public final String addressType;
        public AddressAdapter adapter;
        public AlertDialog dialog;

        public LoadAddressesTask(Activity_CreateOrder activity, String addressType) {
            this.activity = activity;
            this.addressType = addressType;
        }

        @Override
        public void run() {
            // Cleared so entries of an earlier customer or type do not show; the adapter wraps the
            // same list, so entries added later appear through it.
            activity.addresses.clear();
            adapter = new AddressAdapter(activity.addresses);
            // On OK the chosen entry's id and text go to the billing or shipping fields according
            // to addressType.
            dialog = showAddressChooser(activity, activity.addresses, adapter, (entry, text) -> {
                if (addressType.equals("2")) {
                    activity.billingAddressId = entry.id;
                    activity.billingAddressText.setText(text);
                } else {
                    activity.shippingAddressId = entry.id;
                    activity.shippingAddressText.setText(text);
                }
            });
            // Sent only after adapter and dialog are set, because the holder receives this task
            // and uses those fields when the answer arrives.
            ScreenParts.requestAddresses(activity.customerId, activity.token, new CreateOrderDialogHolder(this));
        }
    }

    /** Takes an address chosen in the address chooser with the text shown for it. */
    public interface AddressChoice {
        void choose(AddressEntry entry, String text);
    }

    /**
     * Shows the address chooser over addresses and returns it; OK hands each entry marked selected
     * to choice, then closes the chooser.
     */
    static AlertDialog showAddressChooser(BaseActivity activity, ArrayList<AddressEntry> addresses, AddressAdapter adapter, AddressChoice choice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_choose_address, null);
        builder.setView(view);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, true);
        RecyclerView list = view.findViewById(R.id.address_rv);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Every entry marked "true" is passed to choice in turn; if several are marked, the last
        // one sets the fields. Shown text is street, state, then a new line, city, postal code,
        // country.
        view.findViewById(R.id.btn_address_ok).setOnClickListener(v -> {
            for (AddressEntry entry : addresses) {
                if (entry.selected.equals("true")) {
                    choice.choose(entry, entry.street + ", " + entry.state + ", \n" + entry.city + ", " + entry.postalCode + ", " + entry.country);
                }
            }
            // The chooser closes even when no entry was marked, leaving the current address
            // unchanged.
            dialog.dismiss();
        });
        return dialog;
    }
}
