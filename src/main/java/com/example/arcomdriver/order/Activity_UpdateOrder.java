/*
 * Loads one stored order from the local SQLite tables into an edit screen, lets the user change
 * its cart, addresses, tax code and amounts, and posts the whole order back to the server as an
 * update. onCreate binds the views, calls loadOrder to fill the header fields, address texts and
 * amount inputs, then wires listeners and helper tasks that read and write this activity's public
 * fields directly. It finally asks the server for the customer's price list. updateTotals
 * recomputes every money field from the cart and the inputs, and submitUpdate calls it before
 * building the JSON body. Throughout, address type "2" means billing and "1" means shipping.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.AddressAdapter;
import app.adapter.CustomerPriceAdapter;
import app.adapter.CartItemAdapter;
import app.adapter.ProductPickerAdapter;
import app.database.DatabaseHelper;
import app.model.AddressEntry;
import app.model.CartProduct;
import app.model.CustomerPriceItem;
import app.model.EditableLineItem;
import app.model.SerialRecord;
import app.order.sync.OrderItemsLoader;
import app.order.sync.UpdateAddressCallback;
import app.order.sync.UpdateOrderCallback;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.RecyclerItemClickListener;

/**
 * The edit screen of an order ("OrderId" in the extras): the stored order with its lines, the
 * cart changed like on the create screen, and the order sent again as an update. The master sync
 * that follows brings the changed order back into the local tables.
 */
public class Activity_UpdateOrder extends BaseActivity {
    /** Read by the price comparators; the edit screen has one sort only. */
    public static int sortType = 0;

    /**
     * Filled from the first row of the user table in loadOrder; token goes with every server
     * request and stays empty if that table has no row.
     */
    public String userId = "", token = "", email = "";
    /**
     * currentDate is formatted once in onCreate and used as the modified time of the update and as
     * the date of the pricing request.
     */
    public String currentDate, createdOn, createdBy, modifiedOn, modifiedBy;
    public AlertDialog progressDialog;
    /**
     * orderId comes from the extras; the other values are read from the matching orders row and
     * keep these defaults when no row matches.
     */
    public String orderId = "", orderNumber = "", orderStatus = "", customerId = "", customerName = "";
    /**
     * Kept as read and sent back unchanged; draftNumber goes into the request body.
     */
    public String draftNumber = "null", netStatus = "Online";

    /**
     * Both ids start at "0", are replaced by the stored order's ids, and are replaced again when
     * the user picks an address from the chooser.
     */
    public String billingAddressId = "0", shippingAddressId = "0";
    /**
     * The parts are stored separately so the edit dialog can be opened already filled with the
     * current billing address.
     */
    public String billingLine2 = "", billingCountry = "", billingCity = "", billingState = "", billingPostalCode = "";
    public String shippingLine2 = "", shippingCountry = "", shippingCity = "", shippingState = "", shippingPostalCode = "";
    public AppCompatTextView billingAddressText, shippingAddressText, customerNameText;
    /**
     * Shared with LoadAddressesTask, which clears it each time the chooser opens.
     */
    public final ArrayList<AddressEntry> addresses = new ArrayList<>();

    // Tax codes (the "terms" spinner of this screen): index 0 is the "no tax" entry.
    public final ArrayList<String> termsIds = new ArrayList<>();
    /**
     * termsIds, termsNames and termsPercents are parallel lists, so one index gives the id,
     * spinner label and percent of the same tax code.
     */
    public final ArrayList<String> termsNames = new ArrayList<>();
    public final ArrayList<String> termsPercents = new ArrayList<>();
    /**
     * When this id is not found in termsIds, the spinner falls back to index 0 and
     * termsPercentValue stays "0".
     */
    public String termsCodeId = Activity_CreateOrder.NO_ID;
    public String termsPercentValue = "0";
    public AppCompatTextView termsPercentView;
    public Spinner termsSpinner;
    /**
     * updateTotals compares this to "true"; any other stored value makes the tax zero.
     */
    public String taxEnabled = "false";
    public String paymentTermsId = "";
    public String storeId = Activity_CreateOrder.NO_ID;
    public String orderFilter = "";

    // Cart.
    public final ArrayList<EditableLineItem> cartItems = new ArrayList<>();
    /**
     * Sent as "deletedProducts" so the server drops these lines from the order.
     */
    public final ArrayList<String> removedItemIds = new ArrayList<>();
    public CartItemAdapter cartAdapter;
    public RecyclerView itemsView;
    public View emptyItemsView;

    // Product picker.
    public ArrayList<SerialRecord> allItems = new ArrayList<>();
    public ArrayList<SerialRecord> filteredItems = new ArrayList<>();
    public ProductPickerAdapter adapter;
    public RecyclerView productsList;
    public SearchView searchView;
    public AppCompatTextView noRecordText;
    /**
     * Set to "false" when the add-product button opens the picker.
     */
    public String dialogClosed = "true";

    // Customer prices.
    public String customerPricingRule = "0";
    /**
     * The same list instance is handed to OrderItemsCallback as its cartProducts.
     */
    public final ArrayList<CartProduct> customerPriceList = new ArrayList<>();
    public ArrayList<CartProduct> filterCpProducts;
    /**
     * Replaced by the "data" array of each successful pricing answer.
     */
    public JSONArray customerRuleProducts = new JSONArray();
    public ArrayList<CustomerPriceItem> customerPriceItems = new ArrayList<>();
    public ArrayList<CustomerPriceItem> filteredCustomerPriceItems = new ArrayList<>();
    public CustomerPriceAdapter customerPriceAdapter;
    public RecyclerView customerPriceRecyclerView;

    // Totals: grand total = subtotal + tax + charge (shipping) - discount - deduction + addition.
    public double subtotal = 0.0, taxableSubtotal = 0.0, taxAmount = 0.0, chargeAmount = 0.0, discountAmount = 0.0,
            deductionAmount = 0.0, additionAmount = 0.0, grandTotal = 0.0;
    /** The stored discount: "Percentage" of the subtotal, with discountValue the percentage. */
    public String discountType = "Percentage", discountValue = "0", shippingValue = "0", discountPercentText = "0";
    /**
     * updateTotals writes only the subtotal, tax, discount and total views.
     */
    public AppCompatTextView subtotalView, taxView, discountView, chargeView, deductionView, additionView, totalView;
    /**
     * updateTotals reads the discount, charge, deduction and addition from these inputs, not from
     * the double fields, so the inputs are the source of truth once the screen is shown.
     */
    public AppCompatEditText discountPercentInput, chargeInput, deductionInput, additionInput, notesInput;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first because contentLayout and titleText, inherited from BaseActivity, are
        // used right after.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_update_order, null, false);
        // Inflated without a parent and then inserted at index 0, so the edit form sits before any
        // other children of contentLayout.
        contentLayout.addView(view, 0);
        titleText.setText("Edit Order");

        progressDialog = ScreenParts.loadingDialog(this);
        currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        modifiedOn = currentDate;
        // createdOn is only a fallback here; loadOrder replaces it with the stored creation time
        // when the order row exists.
        createdOn = currentDate;

        // Without extras orderId stays empty, the orders query finds nothing, and all header
        // fields keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("OrderId", "");
            customerName = extras.getString("CustomerName", "");
        }

        customerNameText = findViewById(R.id.uo_customer_tv);
        billingAddressText = findViewById(R.id.uo_billing_tv);
        shippingAddressText = findViewById(R.id.uo_shipping_tv);
        termsSpinner = findViewById(R.id.uo_tax_sp);
        termsPercentView = findViewById(R.id.uo_taxpercent_tv);
        itemsView = findViewById(R.id.uo_items_rv);
        emptyItemsView = findViewById(R.id.uo_noitems_tv);
        subtotalView = findViewById(R.id.uo_subtotal_tv);
        taxView = findViewById(R.id.uo_tax_tv);
        discountView = findViewById(R.id.uo_discount_tv);
        chargeView = findViewById(R.id.uo_shipping_amount_tv);
        deductionView = findViewById(R.id.uo_deduction_tv);
        additionView = findViewById(R.id.uo_surcharge_tv);
        totalView = findViewById(R.id.uo_total_tv);
        discountPercentInput = findViewById(R.id.uo_discount_et);
        chargeInput = findViewById(R.id.uo_shipping_et);
        deductionInput = findViewById(R.id.uo_deduction_et);
        additionInput = findViewById(R.id.uo_surcharge_et);
        notesInput = findViewById(R.id.uo_notes_et);

        // Must follow the findViewById calls because loadOrder writes notesInput, the address
        // texts and the amount inputs, and must precede the spinner setup because it fills the tax
        // lists.
        loadOrder();
        // Set only now because userId is read inside loadOrder.
        createdBy = userId;
        modifiedBy = userId;
        customerNameText.setText(customerName);

        ScreenParts.fillSpinner(this, termsSpinner, termsNames);
        // indexOf gives -1 for an unknown id; Math.max turns that into 0, the "Choose tax code"
        // entry.
        termsSpinner.setSelection(Math.max(termsIds.indexOf(termsCodeId), 0));
        termsSpinner.setOnItemSelectedListener(new TermsSelectedListener(this));

        cartAdapter = new CartItemAdapter(cartItems);
        itemsView.setLayoutManager(new LinearLayoutManager(this));
        itemsView.setAdapter(cartAdapter);
        itemsView.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsView, new CartItemBinder(this)));
        // onCreate runs on the UI thread, so runOnUiThread executes the loader at once rather than
        // posting it.
        runOnUiThread(new OrderItemsLoader(this));
        // Done before the watchers are attached, so this initial text and the amounts set in
        // loadOrder do not trigger recalculation through them.
        discountPercentInput.setText(discountValue);

        discountPercentInput.addTextChangedListener(new DiscountPercentWatcher(this));
        chargeInput.addTextChangedListener(new ChargeWatcher(this));
        deductionInput.addTextChangedListener(new DeductionWatcher(this));
        additionInput.addTextChangedListener(new AdditionWatcher(this));

        findViewById(R.id.uo_addproduct_btn).setOnClickListener(v -> {
            dialogClosed = "false";
            runOnUiThread(new AddMultipleItemsTask(this));
        });
        findViewById(R.id.uo_guide_btn).setOnClickListener(v -> runOnUiThread(new CustomerGuideAlertRunnable(this)));
        // The current billing parts are read at click time, so the dialog sees any change made
        // after the screen opened.
        findViewById(R.id.uo_billing_edit_img).setOnClickListener(v -> runOnUiThread(new AddressUpdateDialog(this, "2", billingLine2, billingCountry, billingState, billingCity, billingPostalCode)));
        findViewById(R.id.uo_shipping_edit_img).setOnClickListener(v -> runOnUiThread(new AddressUpdateDialog(this, "1", shippingLine2, shippingCountry, shippingState, shippingCity, shippingPostalCode)));
        findViewById(R.id.uo_billing_add_img).setOnClickListener(v -> runOnUiThread(new UpdateOrderAddAddressDialog(this, "2")));
        findViewById(R.id.uo_shipping_add_img).setOnClickListener(v -> runOnUiThread(new UpdateOrderAddAddressDialog(this, "1")));
        // Tapping an address text opens the chooser of that type instead of the edit dialog.
        billingAddressText.setOnClickListener(v -> runOnUiThread(new LoadAddressesTask(this, "2")));
        shippingAddressText.setOnClickListener(v -> runOnUiThread(new LoadAddressesTask(this, "1")));
        findViewById(R.id.uo_update_btn).setOnClickListener(this::submitUpdate);

        // customerId is known only after loadOrder; with no order row it is empty and the request
        // is still sent.
        try {
            ApiRequests.getCustomerPricing(customerId, currentDate, token, new OrderItemsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the user, the tax codes and the order's header (customer, addresses, tax, discount and
     * amounts) from the local tables.
     */
    @SuppressLint("Range")
    public final void loadOrder() {
        // The placeholder is added before the cs_tax rows so that index 0 always means "no tax"
        // with a percent of "0".
        termsIds.add(Activity_CreateOrder.NO_ID);
        termsNames.add("Choose tax code");
        termsPercents.add("0");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first user row is read.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            ScreenParts.addRows(db, "select * from cs_tax ;", new String[]{"cs_tax_id", "cs_tax_name", "cs_tax_percent"},
                    termsIds, termsNames, termsPercents);
            // customerPricingRule keeps "0" when the setting row is missing.
            Cursor settings = db.rawQuery("select invoice_value from invoiceformat where invoice_name = ? ;", new String[]{"customerpricingsetup"});
            if (settings.moveToFirst()) {
                customerPricingRule = settings.getString(0);
            }
            settings.close();
            Cursor order = db.rawQuery("select * from orders where order_id = ? ;", new String[]{orderId});
            if (order.moveToFirst()) {
                orderNumber = order.getString(order.getColumnIndex("ordernumber"));
                orderStatus = order.getString(order.getColumnIndex("submitstatus"));
                customerId = order.getString(order.getColumnIndex("customerid"));
                billingAddressId = order.getString(order.getColumnIndex("billtoaddressid"));
                shippingAddressId = order.getString(order.getColumnIndex("shiptoaddressid"));
                taxEnabled = order.getString(order.getColumnIndex("customeristaxable"));
                termsCodeId = order.getString(order.getColumnIndex("or_taxId"));
                paymentTermsId = order.getString(order.getColumnIndex("or_termsId"));
                storeId = order.getString(order.getColumnIndex("warehouseid"));
                draftNumber = order.getString(order.getColumnIndex("draftnumber"));
                netStatus = order.getString(order.getColumnIndex("netStatus"));
                // The column name is used as spelled; submitUpdate sends the value back under the
                // same key.
                createdOn = order.getString(order.getColumnIndex("creratedon"));
                // number turns a stored "null" or empty value into "0", so "null" becomes "0"
                // while "12.5" stays "12.5".
                discountValue = number(order.getString(order.getColumnIndex("discountpercentage")));
                shippingValue = number(order.getString(order.getColumnIndex("freightamount")));
                // Wrapping in number first keeps parseDouble from throwing on a stored "null".
                deductionAmount = Double.parseDouble(number(order.getString(order.getColumnIndex("deductionamount"))));
                additionAmount = Double.parseDouble(number(order.getString(order.getColumnIndex("additionalamount"))));
                // The stored freight amount becomes the charge shown in chargeInput.
                chargeAmount = Double.parseDouble(shippingValue);
                String notes = order.getString(order.getColumnIndex("notes"));
                notesInput.setText(notes.equals("null") ? "" : notes);
            }
            order.close();
            // The percent is taken only for a known tax code; otherwise termsPercentValue keeps
            // "0".
            if (termsIds.contains(termsCodeId)) {
                termsPercentValue = termsPercents.get(termsIds.indexOf(termsCodeId));
            }
            Cursor customer = db.rawQuery("select customername from customer where Id = ? ;", new String[]{customerId});
            // A name passed in the extras wins; the stored name is used only when none was passed.
            if (customer.moveToFirst() && customerName.isEmpty()) {
                customerName = customer.getString(0);
            }
            customer.close();
            // One query fetches both addresses; when billing and shipping share an id, the single
            // row fills both because the two checks below are not chained with else.
            Cursor address = db.rawQuery("select * from address where address_id = ? or address_id = ? ;", new String[]{billingAddressId, shippingAddressId});
            if (address.moveToFirst()) {
                do {
                    String id = address.getString(address.getColumnIndex("address_id"));
                    String line2 = address.getString(address.getColumnIndex("line2"));
                    String state = address.getString(address.getColumnIndex("stateorprovince"));
                    String city = address.getString(address.getColumnIndex("city"));
                    String postalCode = address.getString(address.getColumnIndex("postalcode"));
                    String country = address.getString(address.getColumnIndex("country"));
                    // Builds two display lines, line2 and state on the first and city, postal code
                    // and country on the second.
                    String text = line2 + ", " + state + ", \n" + city + ", " + postalCode + ", " + country;
                    if (id.equals(billingAddressId)) {
                        billingLine2 = line2; billingState = state; billingCity = city; billingPostalCode = postalCode; billingCountry = country;
                        billingAddressText.setText(text);
                    }
                    if (id.equals(shippingAddressId)) {
                        shippingLine2 = line2; shippingState = state; shippingCity = city; shippingPostalCode = postalCode; shippingCountry = country;
                        shippingAddressText.setText(text);
                    }
                } while (address.moveToNext());
            }
            address.close();
        } finally {
            dbHelper.close();
        }
        // Runs after the database is closed; the watchers are not attached yet, so these texts do
        // not recompute totals.
        chargeInput.setText(AppUtils.formatAmount(chargeAmount));
        deductionInput.setText(AppUtils.formatAmount(deductionAmount));
        additionInput.setText(AppUtils.formatAmount(additionAmount));
    }

    /** "null" or empty stored amounts count as zero. */
    public static String number(String value) {
        // The null check comes first so equals is never called on null.
        return value == null || value.equals("null") || value.isEmpty() ? "0" : value;
    }

    /**
     * Sums the cart and recomputes tax, discount and the grand total.
     */
    public final void updateTotals() {
        // The returned array holds the whole subtotal at index 0 and the taxable part at index 1.
        double[] sums = Activity_CreateOrder.cartSums(cartItems);
        subtotal = sums[0];
        taxableSubtotal = sums[1];
        // The list and the empty-cart text swap visibility, so exactly one of them shows.
        itemsView.setVisibility(cartItems.size() > 0 ? View.VISIBLE : View.GONE);
        emptyItemsView.setVisibility(cartItems.size() > 0 ? View.GONE : View.VISIBLE);
        // With a taxable subtotal of 200 and percent "8.25", taxAmount is 200 * 8.25 / 100 = 16.5;
        // when taxEnabled is not "true" it is 0.
        taxAmount = taxEnabled.equals("true") ? taxableSubtotal * Double.parseDouble(termsPercentValue) / 100 : 0.0;
        // The discount percent applies to the whole subtotal, taxable or not, so 10 percent of 250
        // gives 25.
        discountAmount = subtotal * Activity_CreateOrder.amount(discountPercentInput) / 100;
        chargeAmount = Activity_CreateOrder.amount(chargeInput);
        deductionAmount = Activity_CreateOrder.amount(deductionInput);
        additionAmount = Activity_CreateOrder.amount(additionInput);
        // With subtotal 250, tax 16.5, charge 10, discount 25, deduction 5 and addition 3,
        // grandTotal is 250 + 16.5 + 10 - 25 - 5 + 3 = 249.5.
        grandTotal = subtotal + taxAmount + chargeAmount - discountAmount - deductionAmount + additionAmount;
        subtotalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(subtotal));
        taxView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(taxAmount));
        discountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(discountAmount));
        totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(grandTotal));
    }

    /**
     * Offers to keep or lower a quantity above the stock; mode names the list the position is of.
     */
    public final void applyItemChange(int position, View row, String available, String mode) {
        // Only posts the dialog task; the chosen quantity is applied by ShowAvailableDialog.
        runOnUiThread(new ShowAvailableDialog(this, mode, row, position, available));
    }

    /**
     * Checks the cart and sends the changed order; the answer starts the master sync.
     */
    public final void submitUpdate(View view) {
        AppUtils.hideKeyboard(this);
        // The empty cart is checked before the network, so no request is ever sent for an order
        // without lines.
        if (cartItems.isEmpty()) {
            AppUtils.showMessage(view, "Add at least one product!");
            return;
        }
        if (!androidx.activity.DeviceChecks.isNetworkConnected(this) || !androidx.activity.DeviceChecks.isInternetAvailable(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            return;
        }
        // Recomputed here so the posted amounts match the current inputs even if no watcher fired
        // since the last edit.
        updateTotals();
        try {
            JSONObject order = new JSONObject();
            order.put("id", orderId);
            // Marks the request as an update of the existing order with id orderId rather than a
            // new order.
            order.put("isInsert", false);
            order.put("ordernumber", orderNumber);
            order.put("customerid", customerId);
            order.put("billtoaddressid", billingAddressId);
            order.put("shiptoaddressid", shippingAddressId);
            order.put("submitstatus", orderStatus);
            order.put("creratedon", createdOn);
            order.put("modifiedon", currentDate);
            order.put("modifiedby", userId);
            order.put("warehouseid", storeId);
            order.put("customeristaxable", taxEnabled);
            order.put("taxid", termsCodeId);
            order.put("termsid", paymentTermsId);
            // The percent is read from the input again, not from discountValue, so an edit since
            // loading is what gets sent.
            order.put("discountpercentage", AppUtils.formatAmount(Activity_CreateOrder.amount(discountPercentInput)));
            order.put("discountamount", AppUtils.formatAmount(discountAmount));
            order.put("freightamount", AppUtils.formatAmount(chargeAmount));
            order.put("deductionamount", AppUtils.formatAmount(deductionAmount));
            order.put("additionalamount", AppUtils.formatAmount(additionAmount));
            order.put("totallineitemamount", AppUtils.formatAmount(subtotal));
            order.put("totaltax", AppUtils.formatAmount(taxAmount));
            order.put("totalamount", AppUtils.formatAmount(grandTotal));
            order.put("notes", notesInput.getText().toString());
            order.put("draftnumber", draftNumber);
            // The lines are built from the current cart together with this order's id and store.
            order.put("orderProducts", Activity_CreateOrder.orderLines(cartItems, orderId, storeId, true));
            order.put("deletedProducts", new JSONArray(removedItemIds));
            // The progress dialog is shown only after the JSON body was built without error.
            progressDialog.show();
            ApiRequests.postJsonWithToken(Activity_CreateOrder.ORDER_URL, order.toString(), token, new UpdateOrderCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a new or changed address of the customer; UpdateAddressCallback shows it when saved.
     */
    public static void saveAddress(Activity_UpdateOrder activity, String json, AlertDialog dialog, boolean useAddress, String addressType,
                                   String address, String country, String postalCode, String state, String city, String action) {
        // Passes all address parts, the type, the action and the dialog on to
        // UpdateAddressCallback, which handles the server's answer.
        ScreenParts.postAddress(activity, json, activity.token,
                new UpdateAddressCallback(activity, useAddress, addressType, address, country, city, state, postalCode, action, dialog));
    }

    /**
     * Answer of the customer's price list; each price is added by AddOrderItemTask.
     */
    public static final class OrderItemsCallback implements ResponseCallback {
        public final Activity_UpdateOrder activity;
        public final ArrayList<CartProduct> cartProducts;

        public OrderItemsCallback(Activity_UpdateOrder activity) {
            this.activity = activity;
            // This is the activity's own customerPriceList, not a new list, so additions through
            // the callback show up in the activity.
            this.cartProducts = activity.customerPriceList;
        }

        /**
         * A failed request adds no prices and shows nothing.
         */
        @Override
        public void onFailure(IOException e) {
        }

        @Override
        public void onResponse(HttpResponse response) throws IOException {
            // On an unsuccessful status, customerRuleProducts keeps its previous value.
            if (!response.isSuccessful()) {
                return;
            }
            try {
                // The body is read once and must hold a "data" array; otherwise JSONException
                // skips every price.
                activity.customerRuleProducts = new JSONObject(response.body.string()).getJSONArray("data");
                for (int i = 0; i < activity.customerRuleProducts.length(); i++) {
                    JSONObject price = activity.customerRuleProducts.getJSONObject(i);
                    // Each price becomes its own UI-thread task; a missing key throws
                    // JSONException and stops the loop, so the prices after it are not added.
                    activity.runOnUiThread(new AddOrderItemTask(this, price.getString("pricename"), price.getString("productid"),
                            price.getString("cpvalue"), price.getString("createdon"), price.getString("productname"),
                            price.getString("pricecode"), price.getString("price"), price.getString("differenceprice"),
                            price.getString("productimage"), price.getString("customerpriceid")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists the customer's billing ("2") or shipping ("1") addresses to choose from.
     */
    public static final class LoadAddressesTask implements Runnable {
        public final Activity_UpdateOrder activity;
        public final String addressType;
        public AddressAdapter adapter;
        public AlertDialog dialog;

        public LoadAddressesTask(Activity_UpdateOrder activity, String addressType) {
            this.activity = activity;
            this.addressType = addressType;
        }

        @Override
        public void run() {
            // Cleared so a second opening of the chooser does not show the previous answer's
            // entries.
            activity.addresses.clear();
            adapter = new AddressAdapter(activity.addresses);
            dialog = Activity_CreateOrder.showAddressChooser(activity, activity.addresses, adapter, (entry, text) -> {
                // Any type other than "2" is treated as shipping.
                if (addressType.equals("2")) {
                    activity.billingAddressId = entry.id;
                    activity.billingAddressText.setText(text);
                } else {
                    activity.shippingAddressId = entry.id;
                    activity.shippingAddressText.setText(text);
                }
            });
            // Requested after the chooser is shown, so the list fills in later through
            // UpdateOrderDialogHolder, which receives this task with its adapter and dialog.
            ScreenParts.requestAddresses(activity.customerId, activity.token, new UpdateOrderDialogHolder(this));
        }
    }
}
