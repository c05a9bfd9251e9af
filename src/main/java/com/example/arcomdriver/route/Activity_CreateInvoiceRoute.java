/*
 * Builds an invoice for one customer on a route day and posts it to an order service. onCreate
 * reads the signed-in user's id and token from the local SQLite user table. It takes the customer
 * and route day ids from the intent extras and fills pick lists from local tables. It shows the
 * customer's addresses and then starts three server requests whose callbacks write back into this
 * activity's public fields. Chosen items live in selectedProducts, and refreshTotals and the text
 * watchers derive subtotal, tax, shipping, discount and total from them. The complete button
 * checks the form and, when online, sends an invoice JSON built from those shared fields.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.adapter.ProductPickerAdapter;
import app.adapter.RouteItemAdapter;
import app.callbacks.CreateInvoiceCallback;
import app.callbacks.CreateInvoiceCustomerCallback;
import app.callbacks.CreateInvoiceResponseHandler;
import app.callbacks.DismissDialogOnClickListener;
import app.callbacks.CreateInvoiceFulfillmentCallback;
import app.callbacks.InvoiceRouteItemClickListener;
import app.callbacks.InvoiceTotalsUpdater;
import app.cart.CartItem;
import app.callbacks.ProductListParseTask;
import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import http.HttpResponse;
import http.ResponseCallback;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import util.MessageUtils;

import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.invoice.InvoiceFormActivity;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CreateInvoiceRoute extends BaseActivity {

    public RecyclerView productsRecycler;
    /**
     * Net terms id sent with the invoice; "0" becomes a JSON null. It is not assigned in this
     * class, so something must set it before the complete button is pressed, because submit calls
     * equals on it.
     */
    public String netTermsId;
    public LinearLayout customerTaxLayout;
    /**
     * Replaced by a new empty list on each loadRouteProducts call and handed to a new
     * ProductPickerAdapter at the same moment.
     */
    public ArrayList<SerialRecord> routeProducts;
    public String pickUpDate;
    public ProductPickerAdapter routeProductAdapter;
    public String userId;
    public SearchView searchView;
    /**
     * Today's date, taken in onCreate, used as the starting selection of both date pickers; the
     * month is zero-based as Calendar.MONTH returns it.
     */
    public int pickerYear, pickerMonth, pickerDay;
    public CheckBox discountCheckBox;
    public AppCompatTextView totalLabel;
    public ArrayList<SerialRecord> routeCustomers;
    public AppCompatTextView billAddressView;
    public CheckBox taxableCheckBox;
    public AppCompatTextView deliveryAddressView;
    public AppCompatTextView dueDateView;
    /**
     * Reassigned to the "tkPreferences" file by getOrderCount, getOrderCrDate and the offline
     * submit path, which all keep the daily order counter there.
     */
    public SharedPreferences prefs;
    /**
     * Parallel lists indexed alike with customerNames; index 0 of each holds a placeholder ("0" or
     * "false") matching the "Choose Customer" entry.
     */
    public ArrayList<String> customerTaxIds, customerNetTermsIds, customerTaxable, orderIds;
    /**
     * Loading dialog built in onCreate before any request starts; saveRouteInvoice,
     * submitFulfillment and loadRouteProducts show it without a null check, so they must not run
     * before it exists.
     */
    public AlertDialog mprogressDialog;
    public ArrayList<String> shippingAddressIds;
    public LinearLayout warehouseLayout;
    public ArrayList<String> billingAddressIds;
    public ArrayList<String> customerIds;
    public String currentTimestamp;
    public ArrayList<String> salesRepIds;
    public AppCompatTextView customerLabel;
    public ArrayList<String> paymentTypeIds;
    public AppCompatTextView orderLabel;
    /**
     * Product lists are parallel to productNames, filled in name order, with index 0 holding
     * placeholders for the "Choose Product" entry.
     */
    public ArrayList<String> productDescriptions, warehouseIds, productUpcs, productIds;
    public JSONArray productsJson;
    public ArrayList<String> productImages;
    public ArrayAdapter<String> adapter;
    public ArrayList<String> productPrices;
    /**
     * Set to this in onCreate so helper objects holding this field can reach the activity.
     */
    public Activity_CreateInvoiceRoute activity;
    public ArrayList<String> productTaxable, orderNumbers, customerNames;
    public Spinner termsSpinner;
    public RecyclerView itemsRecycler;
    public ArrayList<String> salesRepNames;
    public ArrayList<String> pendingNames, pendingIds, pendingValues;
    public AppCompatTextView payableView;
    public ArrayList<String> paymentTypeNames;
    public AppCompatTextView taxView;
    public ArrayList<String> warehouseNames;
    public AppCompatTextView orderDateView;
    public ArrayList<String> productNames;
    public AppCompatTextView shippingView;
    /**
     * fulfillmentSpinner is given the payment type adapter and is disabled in onCreate, so it
     * stays on its first entry.
     */
    public Spinner netTermsSpinner, salesRepSpinner, fulfillmentSpinner, warehouseSpinner;
    public AppCompatTextView deliveryDateView;
    public AppCompatTextView emptyView;
    public AppCompatTextView subTotalView;
    public AppCompatTextView discountView;
    /**
     * Discount and tax inputs hold percentages; the shipping input holds an amount. Empty text is
     * read as "0" when the invoice is built.
     */
    public AppCompatEditText taxInput, discountInput, shippingInput, deliveryNotesInput, termsInput, shipNoteInput, memoInput;
    public String invoiceDate;
    public String pricingDate;
    public String token;
    public RouteItemAdapter productAdapter;
    /**
     * Filled by the spinner listeners. The submit checks call equals on salesRepName and
     * paymentTypeName, so each spinner must have reported a selection before the button is
     * pressed.
     */
    public String shipToAddressId, billToAddressId, salesRepName, paymentTypeName, salesRepId, paymentTypeId;
    /**
     * The one list shown by itemsRecycler through RouteItemAdapter; it is final so the adapter and
     * refreshTotals always see the same instance.
     */
    public final ArrayList<CartItem> selectedProducts = new ArrayList<>();
    /**
     * subTotal and taxableSubTotal are rebuilt by refreshTotals; the taxable checkbox handler
     * derives totalAmount as subTotal + taxAmount + shippingAmount - discountAmount.
     */
    public double subTotal = 0.0, totalAmount = 0.0, taxAmount = 0.0, shippingAmount = 0.0, discountAmount = 0.0;
    /**
     * Text of the discount input taken at submit time, "0" when empty; submit rejects values above
     * 100.
     */
    public String discountPercent = "0";
    /**
     * The placeholder text means no due date was chosen; the invoice then carries duedate as null.
     */
    public String dueDate = "MM/DD/YYYY";
    /**
     * currentOrderId "0" means the invoice is not linked to an order, so the line items get the
     * fixed placeholder id and no orderid or orderpid keys.
     */
    public String inOrderId = "0", inFlag = "0", customerTaxableFlag = "0", currentOrderId = "0";
    public String title = "Choose Order Number";
    /**
     * Initial warehouse id sent until the warehouse spinner reports a selection, which then
     * overwrites it with the chosen id (or "0" for the first entry).
     */
    public String warehouseId = "00000000-0000-0000-0000-000000000000";
    public double taxableSubTotal = 0.0;
    public ArrayList<String> extraNames = new ArrayList<>(), extraIds = new ArrayList<>(), extraValues = new ArrayList<>();
    /**
     * Set just before the online or offline branch of submit runs.
     */
    public boolean submitAttempted = false;
    /**
     * Filled from the intent extras in onCreate; they stay empty when the activity starts without
     * extras.
     */
    public String customerName = "", routeDayId = "", customerId = "";
    public boolean isProcessing = false;
    /** Whether the chosen customer is taxable (its tax codes are then offered), and the code chosen. */
    public boolean isSaving = false;
    public String orderTermsText = "";
    /**
     * Read from the "aggregateid" preference in onCreate and sent as useresignid.
     */
    public String aggregateId = "";

    /**
     * Shows the picked order date and keeps an ISO-style copy in invoiceDate for the request body.
     */
    public final DatePickerDialog.OnDateSetListener orderDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, hence + 1: month index 0, day 5, year Y gives the
            // text "1/5/Y".
            String selectedDate = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear;
            DateFormat dateFormat = MessageUtils.setDateText(orderDateView, selectedDate, "MM/dd/yyyy");
            try {
                // The displayed text is parsed back rather than the picker fields, so invoiceDate
                // always matches what the user sees.
                Date date = dateFormat.parse(orderDateView.getText().toString());
                // The 'Z' is quoted and so is literal text; the parsed date is midnight in the
                // default zone, giving a string ending in "T00:00:00.000Z" with no zone
                // conversion.
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                invoiceDate = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same steps as orderDateListener, but for the pricing date field, storing the result in
     * pricingDate.
     */
    public final DatePickerDialog.OnDateSetListener deliveryDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String selectedDate = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear;
            DateFormat dateFormat = MessageUtils.setDateText(deliveryDateView, selectedDate, "MM/dd/yyyy");
            try {
                Date date = dateFormat.parse(deliveryDateView.getText().toString());
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // pricingDate is sent as "pricingdate" in the invoice body.
                pricingDate = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Recomputes subtotal and taxable subtotal from selectedProducts and shows them. Each item's
     * quantity and unitPrice strings must parse as doubles, or a NumberFormatException escapes,
     * and taxLabel must not be null. Example: items 2 × 1.50 and 1 × 4.00, with only the second
     * taxable, give subTotal 7.00 and taxableSubTotal 4.00.
     */
    public static void refreshTotals(Activity_CreateInvoiceRoute invoice) {
        ArrayList<CartItem> products = invoice.selectedProducts;
        // An empty cart hides the list and shows the empty text instead.
        if (products.size() > 0) {
            invoice.itemsRecycler.setVisibility(View.VISIBLE);
            invoice.emptyView.setVisibility(View.GONE);
        } else {
            invoice.itemsRecycler.setVisibility(View.GONE);
            invoice.emptyView.setVisibility(View.VISIBLE);
        }
        // Both sums are reset first, so repeated calls do not add onto earlier results.
        invoice.subTotal = 0;
        invoice.taxableSubTotal = 0;
        for (int i = 0; i < products.size(); i++) {
            System.out.println();
            double qty = Double.parseDouble(products.get(i).quantity);
            double amount = Double.parseDouble(products.get(i).unitPrice) * qty;
            invoice.subTotal += amount;
        }

        for (int i = 0; i < products.size(); i++) {
            // Only items whose taxLabel is the exact string "true" count toward the amount that
            // tax is charged on.
            if (products.get(i).taxLabel.equals("true")) {
                double qty = Double.parseDouble(products.get(i).quantity);
                double taxableAmount = Double.parseDouble(products.get(i).unitPrice) * qty;
                invoice.taxableSubTotal += taxableAmount;
            }
        }
        invoice.subTotalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(invoice.subTotal));
        // The remaining totals are updated by InvoiceTotalsUpdater; runOnUiThread runs it at once
        // when already on the UI thread, or posts it otherwise.
        invoice.runOnUiThread(new InvoiceTotalsUpdater(invoice));
    }

    /**
     * Shows the shared progress indicator and asks the server for the customer record;
     * CreateInvoiceCustomerCallback receives the answer and writes into this activity.
     */
    public static void loadCustomerInfo(Activity_CreateInvoiceRoute invoice, String catId1) {
        AppUtils.getInstance().showProgress(invoice);
        try {
            ApiRequests api = ApiRequests.getInstance();
            api.getCustomer(catId1, invoice.token, new CreateInvoiceCustomerCallback(invoice));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the terms detail list with the user's token; CreateInvoiceCallback handles the
     * answer.
     */
    public static void loadTermsDetail(Activity_CreateInvoiceRoute invoice) {
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/terms/termsdetail", invoice.token, new CreateInvoiceCallback(invoice));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored daily order count as a string, or "0" when the key has never been
     * written. It also reassigns invoice.prefs.
     */
    public static String getOrderCount(Activity_CreateInvoiceRoute invoice) {
        invoice.prefs = invoice.getSharedPreferences("tkPreferences", MODE_PRIVATE);
        return (invoice.prefs.contains("orderCount")) ? invoice.prefs.getString("orderCount", null) : "0";
    }

    /**
     * Returns the ddMMyy day code saved with the order count, or "0" when none was saved; the
     * offline path compares it with today's code.
     */
    public static String getOrderCrDate(Activity_CreateInvoiceRoute invoice) {
        invoice.prefs = invoice.getSharedPreferences("tkPreferences", MODE_PRIVATE);
        return (invoice.prefs.contains("order_CrDate")) ? invoice.prefs.getString("order_CrDate", null) : "0";
    }

    /**
     * Shows the loading dialog and posts the invoice JSON; CreateInvoiceResponseHandler gets the
     * same timestamp that was written into the body.
     */
    public static void saveRouteInvoice(Activity_CreateInvoiceRoute invoice, String jsonData, String currentTimestamp) {
        invoice.mprogressDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.postJsonWithToken("https://api.orders-service.example/ordersapi/api/v1/order/route/saverouteinvoice", jsonData, invoice.token, new CreateInvoiceResponseHandler(invoice, currentTimestamp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a fulfillment record marked "Shipped" for an invoice. requestDrlBy goes under the key
     * "creratedon" and the user id under "requestdeliveryby". CreateInvoiceFulfillmentCallback
     * receives the invoice id and requestDrlBy for its own use.
     */
    public static void submitFulfillment(Activity_CreateInvoiceRoute activity, String invoiceId, String requestDrlBy) {
        activity.mprogressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("invoiceid", invoiceId);
            object.put("shipmenttypeid", "87b9ad6e-fda7-4c6d-87e6-793c6cd0a964");
            // org.json drops a key when put is given null, so this body carries no warehouseid at
            // all.
            object.put("warehouseid", null);
            object.put("creratedon", requestDrlBy);
            object.put("fulfillmentstatus", "Shipped");
            object.put("isactive", true);
            object.put("isInsert", true);
            object.put("requestdeliveryby", activity.userId);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so it ends the call before any request is
            // sent.
            throw new RuntimeException(e);
        }

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.postJsonWithToken("https://api.orders-service.example/ordersapi/api/v1/order/presale/summaryfulfillment", object.toString(), activity.token, new CreateInvoiceFulfillmentCallback(activity, invoiceId, requestDrlBy));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("Range")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_createinvoiceroute, null, false);
        // The screen layout is added at index 0 of the container provided by BaseActivity, which
        // also supplies titleText.
        contentLayout.addView(view, 0);
        titleText.setText("Create Invoice");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Progress dialog shown while requests are running
        AlertDialog.Builder getDatabuilder = new AlertDialog.Builder(this, R.style.LoadingStyle);

        getDatabuilder.getContext();
        getDatabuilder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        // The dialog is only created here; each request method shows it when it starts.
        mprogressDialog = getDatabuilder.create();

        activity = this;
        aggregateId = AppUtils.getPreference(this, "aggregateid", "");

        // The first user row supplies userId and token. Every server call below passes token, and
        // the sales rep preselection calls userId.toLowerCase, so a user row must exist.
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.getWritableDatabase();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        try {
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            // The count check guards an empty user table; then userId and token stay null.
            if (count > 0) {
                Cursor cursor = db.rawQuery("select * from user ;", null);
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    token = cursor.getString(cursor.getColumnIndex("token"));
                    cursor.getString(cursor.getColumnIndex("Email"));
                }
                Cursor Invoicecursor = db.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(Invoicecursor));
                if (Invoicecursor.moveToFirst()) {
                    do {
                        String name = Invoicecursor.getString(Invoicecursor.getColumnIndex("invoice_name"));
                        if (name.equals("default-netterms")) {
                            Invoicecursor.getString(Invoicecursor.getColumnIndex("invoice_value"));
                        }
                    } while (Invoicecursor.moveToNext());
                }
            }
        } finally {
            // The helper is closed in finally so the database is released even if a column lookup
            // throws.
            mDbHelper.close();
        }
        // Without extras the ids keep their defaults ("0" flags, empty customer and route day
        // ids).
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            inFlag = extras.getString("In_Flag");
            inOrderId = extras.getString("In_OrderID");
            customerName = extras.getString("cusname");
            routeDayId = extras.getString("routedayid");
            customerId = extras.getString("customerid");
            System.out.println("In_Flag----" + inFlag);
            System.out.println("In_OrderID----" + inOrderId);
            System.out.println("customerName----" + customerName);
        }
        Calendar cal1 = Calendar.getInstance();
        pickerYear = cal1.get(Calendar.YEAR);
        pickerMonth = cal1.get(Calendar.MONTH);
        pickerDay = cal1.get(Calendar.DAY_OF_MONTH);
        CoordinatorLayout cl = (CoordinatorLayout) findViewById(R.id.cl);
        customerTaxLayout = findViewById(R.id.CustomerTax_ll);
        LinearLayout salesOrderLayout = findViewById(R.id.salesOrderLayout);
        salesOrderLayout.setVisibility(View.GONE);
        // The customer tax section is shown only when the shared customerTaxFlag is "1".
        if (Activity_OrdersHistory.customerTaxFlag.equals("1")) {
            customerTaxLayout.setVisibility(View.VISIBLE);
        } else {
            customerTaxLayout.setVisibility(View.GONE);
        }
        customerLabel = findViewById(R.id.tv_customerInSp);
        orderLabel = findViewById(R.id.tv_OrderInSp);
        itemsRecycler = findViewById(R.id.rc_ItemsList);
        taxableCheckBox = (CheckBox) findViewById(R.id.CS_chkSelected);
        emptyView = (AppCompatTextView) findViewById(R.id.txt_no_record);
        orderDateView = findViewById(R.id.et_orderDate);
        LinearLayout orderfulError = findViewById(R.id.od_er_ll);
        AppCompatEditText AddOrderRef = findViewById(R.id.et_AddRef);
        deliveryDateView = findViewById(R.id.et_deliveryDate);
        netTermsSpinner = (Spinner) findViewById(R.id.spONetTerms);
        dueDateView = (AppCompatTextView) findViewById(R.id.tv_dueDate);
        salesRepSpinner = (Spinner) findViewById(R.id.sp_salesRep);
        fulfillmentSpinner = (Spinner) findViewById(R.id.spFulfillmentType);
        warehouseSpinner = (Spinner) findViewById(R.id.spWarehouse);
        warehouseLayout = findViewById(R.id.warehouse_ll);
        // Disabled, so the payment type stays on the first entry of its list.
        fulfillmentSpinner.setClickable(false);
        fulfillmentSpinner.setEnabled(false);
        productsRecycler = findViewById(R.id.ry_productslist);

        if (Activity_OrdersHistory.warehouseFlag.equals("false")) {
            warehouseLayout.setVisibility(View.GONE);
        } else {
            warehouseLayout.setVisibility(View.GONE);
        }
        subTotalView = (AppCompatTextView) findViewById(R.id.txt_sub_total);
        subTotalView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        AppCompatTextView tv_tittle_shi = (AppCompatTextView) findViewById(R.id.tv_tittle_ship);
        AppCompatTextView tv_totl_tittle = (AppCompatTextView) findViewById(R.id.tv_totl_tittle);
        tv_tittle_shi.setText("Shipping Charges (" + Activity_OrdersHistory.currencySymbol + ")");
        tv_totl_tittle.setText("Total (" + Activity_OrdersHistory.currencySymbol + ")");
        discountInput = findViewById(R.id.et_discount);
        discountView = (AppCompatTextView) findViewById(R.id.tv_discount);
        discountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        shippingView = (AppCompatTextView) findViewById(R.id.tv_shippingCharge);
        shippingView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        shippingInput = findViewById(R.id.et_shippingCharge);

        shippingInput.setHint("(" + Activity_OrdersHistory.currencySymbol + ")0.00");
        taxInput = findViewById(R.id.et_tax);
        taxView = (AppCompatTextView) findViewById(R.id.tv_tax);
        taxView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        payableView = (AppCompatTextView) findViewById(R.id.txt_payable_amount);
        payableView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        billAddressView = (AppCompatTextView) findViewById(R.id.bill_tv);
        deliveryAddressView = (AppCompatTextView) findViewById(R.id.del_tv);
        deliveryNotesInput = findViewById(R.id.et_deliveryNotes);
        termsInput = findViewById(R.id.et_terms);
        shipNoteInput = findViewById(R.id.et_packShipNote);
        memoInput = findViewById(R.id.et_memo);
        // Both date fields start at today, so the "MM/DD/YYYY" checks at submit pass unless the
        // text is changed elsewhere.
        String currentDate = androidx.activity.ScreenUtils.formatDate("MM/dd/yyyy", new Date());
        orderDateView.setText(currentDate);
        deliveryDateView.setText(currentDate);
        termsSpinner = (Spinner) findViewById(R.id.spTermsCode);
        // invoiceDate gets the ISO-style form of today's date here, before any picker is opened,
        // using the DateFormat that MessageUtils returns.
        DateFormat format = MessageUtils.setDateText(customerLabel, customerName, "MM/dd/yyyy");
        try {
            Date date = format.parse(orderDateView.getText().toString());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            invoiceDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // pricingDate is seeded the same way from the delivery date field, which also starts at
        // today.
        DateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = format2.parse(deliveryDateView.getText().toString());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            pricingDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The adapter wraps selectedProducts itself, so items added to that list appear once the
        // adapter is notified.
        productAdapter = new RouteItemAdapter(selectedProducts);
        RecyclerView.LayoutManager mLayoutManager = new WrapContentLinearLayoutManager();
        itemsRecycler.setLayoutManager(mLayoutManager);
        itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(this);
        itemsRecycler.addItemDecoration(decoration);
        itemsRecycler.setAdapter(productAdapter);
        if (selectedProducts.size() > 0) {
            itemsRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            itemsRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Taps on cart rows are handled by CartItemBinder, which receives this activity.
        itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsRecycler, new CartItemBinder(this)));
        // Checking the box marks the customer taxable and, when a tax percent is entered, sets
        // taxAmount = percent × taxableSubTotal / 100. Example: 8 on 4.00 gives 0.32, and the
        // total becomes 7.00 + 0.32 + 0 - 0 = 7.32. Unchecking marks the customer not taxable and
        // sets the tax to zero.
        taxableCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taxableCheckBox.isChecked()) {

                    customerTaxableFlag = "true";
                    Log.e("setOnClickListener:", "" + taxAmount);
                    Log.e("setOnClickListener:", "" + taxInput.getText().toString());

                    if (!TextUtils.isEmpty(taxInput.getText().toString())) {
                        taxAmount = (Double.parseDouble(taxInput.getText().toString()) * taxableSubTotal) / 100;
                        androidx.activity.ScreenUtils.setAmountText(taxAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), taxView);
                        totalAmount = subTotal + taxAmount + shippingAmount - discountAmount;
                        androidx.activity.ScreenUtils.setAmountText(totalAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), payableView);
                    }
                } else if (taxableCheckBox.isChecked()) {

                } else {
                    customerTaxableFlag = "false";
                    if (!TextUtils.isEmpty(taxInput.getText().toString())) {
                        // 0.00 times anything is zero, so unchecking clears the tax while keeping
                        // the entered percent text.
                        taxAmount = Double.parseDouble("0.00") * taxableSubTotal / 100;
                        androidx.activity.ScreenUtils.setAmountText(taxAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), taxView);
                        totalAmount = subTotal + taxAmount + shippingAmount - discountAmount;
                        androidx.activity.ScreenUtils.setAmountText(totalAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), payableView);
                    }
                }
            }
        });
        // showDialog(1) reaches onCreateDialog case 1; the framework creates a managed dialog once
        // per id and reuses it afterwards.
        findViewById(R.id.et_orderDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.getInstance().hideKeyboard(Activity_CreateInvoiceRoute.this);
                showDialog(1);
            }
        });
        findViewById(R.id.et_deliveryDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.getInstance().hideKeyboard(Activity_CreateInvoiceRoute.this);
                showDialog(2);
            }
        });
        // Starts a ZXing barcode scan; its result comes back through onActivityResult.
        findViewById(R.id.bar_rll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentIntegrator mbarCodeScanner = new IntentIntegrator(Activity_CreateInvoiceRoute.this);
                mbarCodeScanner.setBeepEnabled(true);
                mbarCodeScanner.setOrientationLocked(false);
                mbarCodeScanner.initiateScan();
            }
        });
        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add items flow runs as AddMultipleItemsTask on the UI thread.
                runOnUiThread(new AddMultipleItemsTask(Activity_CreateInvoiceRoute.this));
            }
        });
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_CreateInvoiceRoute.this, Activity_OrdersHistory.class));
            }
        });

        findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_CreateInvoiceRoute.this, Activity_CustomerHistory.class));
            }
        });

        findViewById(R.id.ll_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_CreateInvoiceRoute.this, Activity_InvoiceHistory.class));
            }
        });

        // One timestamp taken at screen start is used for every created, modified and sync field
        // of the invoice. dateCode (ddMMyy) keys the daily order counter.
        currentTimestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        String dateCode = androidx.activity.ScreenUtils.formatDate("ddMMyy", new Date());
        // Checks run in this order and stop at the first failure, showing its message: invoice
        // date, sales rep, pricing date, payment type, subtotal, addresses, discount percent,
        // total. Only when all pass is the invoice built.
        findViewById(R.id.btn_orderComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(discountInput.getText().toString())) {
                    discountPercent = discountInput.getText().toString();
                } else {
                    discountPercent = "0";
                }
                AppUtils.getInstance().hideKeyboard(Activity_CreateInvoiceRoute.this);
                if (orderDateView.getText().toString().equals("MM/DD/YYYY")) {
                    AppUtils.getInstance().showMessage(v, "Choose Invoice Date!");
                } else if (salesRepName.equals("Choose Sales Rep")) {
                    AppUtils.getInstance().showMessage(v, "Choose Sales Rep!");
                } else if (deliveryDateView.getText().toString().equals("MM/DD/YYYY")) {
                    AppUtils.getInstance().showMessage(v, "Choose Pricing Date!");
                } else if (paymentTypeName.equals("Choose Payment Type")) {
                    AppUtils.getInstance().showMessage(v, "Choose Payment Type!");
                } else if (subTotal == 0) {
                    AppUtils.getInstance().showMessage(v, "Sub total amount greater than zero!");
                } else if (billAddressView.getText().toString().equals("No address found!") ||
                        deliveryAddressView.getText().toString().equals("No address found!")) {
                    app.sync.AppUtils.showMessage(v, "Please update the customer address!");
                } else if (InvoiceFormActivity.number(discountPercent) > 100.00) {
                    AppUtils.getInstance().showMessage(v, "Enter the valid discount %");
                } else if (totalAmount == 0) {
                    AppUtils.getInstance().showMessage(v, "Select the Products!");
                } else {
                    submitAttempted = true;
                    AppUtils.getInstance().hideKeyboard(Activity_CreateInvoiceRoute.this);
                    if (submitAttempted) {
                        // Online: send the invoice to the server
                        if (androidx.activity.DeviceChecks.isNetworkConnected(Activity_CreateInvoiceRoute.this) && androidx.activity.DeviceChecks.isInternetAvailable(Activity_CreateInvoiceRoute.this)) {
                            new JSONObject();
                            JSONArray jsonArray = new JSONArray();
                            // One line item per cart item. baseamount is unit price × quantity,
                            // e.g. unit price "2.50" and quantity "3" give 7.5.
                            for (int i = 0; i < selectedProducts.size(); i++) {
                                System.out.println("ProductName---" + selectedProducts.get(i).getName());
                                double qty = Double.parseDouble(selectedProducts.get(i).getQuantity());
                                double baseamount = Double.parseDouble(selectedProducts.get(i).getUnitPrice()) * qty;

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Without a linked order each line gets the fixed placeholder
                                    // id; with one, the item's product id is used unless it is the
                                    // literal string "null".
                                    if (currentOrderId.equals("0")) {
                                        selectedProducts.get(i).getProductId().equals("null");
                                        jsonObject.put("id", "00000000-0000-0000-0000-000000000000");
                                    } else if (!selectedProducts.get(i).getProductId().equals("null")) {
                                        jsonObject.put("id", selectedProducts.get(i).getProductId().trim());
                                    } else {
                                        jsonObject.put("id", "00000000-0000-0000-0000-000000000000");
                                    }
                                    jsonObject.put("isactive", true);
                                    // orderid and orderpid are added only when an order is linked.
                                    if (!currentOrderId.equals("0")) {
                                        jsonObject.put("orderid", currentOrderId);
                                    }

                                    if (!currentOrderId.equals("0")) {
                                        if (selectedProducts.get(i).getProductId().equals("null")) {
                                            jsonObject.put("orderpid", "00000000-0000-0000-0000-000000000000");
                                        } else {
                                            jsonObject.put("orderpid", selectedProducts.get(i).getProductId().trim());
                                        }
                                    }
                                    jsonObject.put("productid", selectedProducts.get(i).getStatus().trim());
                                    jsonObject.put("customername", customerName);
                                    jsonObject.put("name", selectedProducts.get(i).getName().trim());
                                    jsonObject.put("vendorid", "00000000-0000-0000-0000-000000000000");
                                    jsonObject.put("quantityonhand", "0");
                                    jsonObject.put("baseamount", baseamount);
                                    jsonObject.put("priceperunit", selectedProducts.get(i).getQuantity().trim());
                                    jsonObject.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                                    jsonObject.put("uomname", "Each");
                                    jsonObject.put("delete", "null");
                                    jsonObject.put("warehouseid", warehouseId);
                                    jsonObject.put("modifiedby", userId);
                                    jsonObject.put("modifiedon", currentTimestamp);
                                    jsonObject.put("isHigh", true);
                                    jsonObject.put("quantity", selectedProducts.get(i).getUnitPrice().trim());
                                    jsonObject.put("available", "0");
                                    jsonObject.put("committed", "0");
                                    // itemistaxable is true only when getSelected returns the
                                    // exact string "true".
                                    jsonObject.put("itemistaxable", selectedProducts.get(i).getSelected().equals("true"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            // Invoice object
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (currentOrderId.equals("0")) {
                                    jsonObject.put("orderid", "00000000-0000-0000-0000-000000000000");
                                } else {
                                    jsonObject.put("orderid", currentOrderId);
                                }
                                jsonObject.put("paymenttypeid", paymentTypeId);
                                jsonObject.put("paymentid", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("paymentmethod", paymentTypeName);
                                jsonObject.put("name", "");
                                jsonObject.put("customerid", customerId);
                                jsonObject.put("customername", customerName);
                                jsonObject.put("routedayid", routeDayId);
                                jsonObject.put("billtoaddressid", billToAddressId);
                                jsonObject.put("vendorid", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("datefulfilled", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("description", "");
                                jsonObject.put("discountamount", String.valueOf(discountAmount));
                                jsonObject.put("timestamp", currentTimestamp);
                                jsonObject.put("transactioncurrencyid", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("exchangerate", "0");
                                jsonObject.put("discountamountbase", "0");
                                // Empty inputs are sent as "0"; otherwise the raw text goes out,
                                // so "10" in the discount box is sent as discountpercentage "10".
                                if (discountInput.getText().toString().equals("")) {
                                    jsonObject.put("discountpercentage", "0");
                                } else {
                                    jsonObject.put("discountpercentage", discountInput.getText().toString());
                                }
                                if (shippingInput.getText().toString().equals("")) {
                                    jsonObject.put("freightamount", "0");
                                } else {
                                    jsonObject.put("freightamount", shippingInput.getText().toString());
                                }
                                jsonObject.put("freightamountbase", "0");
                                jsonObject.put("freighttermscode", "0");
                                jsonObject.put("ispricelocked", true);
                                jsonObject.put("lastbackofficesubmit", currentTimestamp);
                                jsonObject.put("ordernumber", "0");
                                jsonObject.put("quoteid", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("requestdeliveryby", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("shiptoaddressid", shipToAddressId);
                                jsonObject.put("invoicedate", invoiceDate);
                                jsonObject.put("submitstatus", "Payment pending");
                                jsonObject.put("submitstatusdescription", "");
                                // Amounts are sent as strings built by String.valueOf, e.g. 7.32
                                // becomes "7.32".
                                jsonObject.put("totalamount", String.valueOf(totalAmount));
                                jsonObject.put("totalamountbase", "0");
                                jsonObject.put("totalamountlessfreight", "0");
                                jsonObject.put("totalamountlessfreightbase", "0");
                                jsonObject.put("totaldiscountamount", "0");
                                jsonObject.put("totaldiscountamountbase", "0");
                                jsonObject.put("totallineitemamount", String.valueOf(subTotal));
                                jsonObject.put("totallineitemamountbase", "0");
                                jsonObject.put("totallineitemdiscountamount", "0");
                                jsonObject.put("totallineitemdiscountamountbase", "0");
                                jsonObject.put("totaltax", String.valueOf(taxAmount));
                                if (taxInput.getText().toString().equals("")) {
                                    jsonObject.put("totaltaxbase", "0");
                                } else {
                                    // totaltaxbase carries the entered tax percent text, trimmed.
                                    jsonObject.put("totaltaxbase", taxInput.getText().toString().trim());
                                }
                                jsonObject.put("willcall", true);
                                jsonObject.put("salesrepid", salesRepId);
                                jsonObject.put("pricingdate", pricingDate);
                                jsonObject.put("deliverynote", deliveryNotesInput.getText().toString());
                                jsonObject.put("shipnote", shipNoteInput.getText().toString());
                                jsonObject.put("termsconditions", termsInput.getText().toString());
                                jsonObject.put("memo", memoInput.getText().toString());
                                jsonObject.put("referenceorder", "");
                                jsonObject.put("createdby", userId);
                                jsonObject.put("createdon", currentTimestamp);
                                jsonObject.put("modifiedby", userId);
                                jsonObject.put("modifiedon", currentTimestamp);
                                jsonObject.put("isactive", true);
                                jsonObject.put("isPresale", true);
                                jsonObject.put("warehouseid", warehouseId);
                                jsonObject.put("draftnumber", "");
                                jsonObject.put("lastsyncon", "");
                                jsonObject.put("isesign", true);
                                jsonObject.put("useresignid", aggregateId);
                                // A null value removes the key, so taxid is left out of the body.
                                jsonObject.put("taxid", null);
                                // netTermsId "0" means none, and putting null drops the netterms
                                // key.
                                if (netTermsId.equals("0")) {
                                    jsonObject.put("netterms", null);
                                } else {
                                    jsonObject.put("netterms", netTermsId);
                                }
                                // The due date is sent only when it was set away from its
                                // placeholder text.
                                jsonObject.put("duedate", !dueDate.equals("MM/DD/YYYY") ? dueDate : null);
                                jsonObject.put("invoiceproduct", jsonArray);
                                jsonObject.put("customeristaxable", customerTaxableFlag.equals("true"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            System.out.println("InvoiceJSON ----" + jsonObject);
                            System.out.println("currentDateTime ----" + currentTimestamp);
                            System.out.println("Jsonvalue:" + jsonObject);
                            // The return keeps the offline branch from also running after a send.
                            saveRouteInvoice(Activity_CreateInvoiceRoute.this, jsonObject.toString(), currentTimestamp);
                            return;
                        }

                        // Offline: only the local order counter is updated
                        SQLiteOpenHelper mdbHelper = new DatabaseHelper(Activity_CreateInvoiceRoute.this);
                        mdbHelper.getWritableDatabase();
                        mdbHelper.getReadableDatabase();

                        try {
                            int OrderCount;
                            // A new day resets the count: a stored code equal to today's with
                            // count "4" gives 5, while any other stored code gives 0 + 1 = 1. A
                            // stored count that is not an integer throws NumberFormatException.
                            int previousCount =
                                    Integer.parseInt(!getOrderCrDate(Activity_CreateInvoiceRoute.this).equals(dateCode) ? "0" : getOrderCount(Activity_CreateInvoiceRoute.this));

                            OrderCount = previousCount + 1;

                            // Mode 0 is MODE_PRIVATE, the same file getOrderCount reads.
                            prefs = getSharedPreferences("tkPreferences", 0);

                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putString("orderCount", String.valueOf(OrderCount));
                            editor.putString("order_CrDate", dateCode);
                            // apply writes the count and its day code together in the background.
                            editor.apply();
                            String discountPercentage;
                            if (!discountInput.getText().toString().equals("")) {
                                discountPercentage = discountInput.getText().toString();
                            }

                            String shippingAmountt;
                            if (!shippingInput.getText().toString().equals("")) {
                                shippingAmountt = shippingInput.getText().toString();
                            }

                            String totalAmountt;
                            if (!taxInput.getText().toString().equals("")) {
                                totalAmountt = taxInput.getText().toString();
                            }

                            currentOrderId.equals("0");
                            customerTaxableFlag.equals("true");

                            for (int i = 0; i < selectedProducts.size(); i++) {
                                Double.parseDouble(selectedProducts.get(i).getQuantity());
                                Double.parseDouble(selectedProducts.get(i).getUnitPrice());
                                if (currentOrderId.equals("0")) {
                                    selectedProducts.get(i).getProductId().equals("null");
                                } else if (!selectedProducts.get(i).getProductId().equals("null")) {
                                    selectedProducts.get(i).getProductId().getClass();
                                }
                                currentOrderId.equals("0");
                                if (!currentOrderId.equals("0") && !selectedProducts.get(i).getProductId().equals("null")) {
                                    selectedProducts.get(i).getProductId().getClass();
                                }
                                selectedProducts.get(i).getSelected().equals("true");
                            }
                        } finally {
                            // Runs even if the counter parse throws, so the helper is closed and
                            // progress hidden.
                            mdbHelper.close();
                            AppUtils.getInstance().hideProgress();
                        }
                        AppUtils.getInstance().showMessage(v, "No Network Connection! Please check internet Connection and try again later.");
                    }
                }
            }
        });
        // Opens a searchable order list built from orderNumbers. Typing filters it through
        // FilterVisibilityWatcher, which also toggles the empty text, and a tap is handled by
        // InvoiceRouteItemClickListener.
        findViewById(R.id.tv_OrderInSp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_CreateInvoiceRoute.this);
                String title = "Select or Search Order";
                String hint = "    Enter Order Number";
                LayoutInflater inflater = getLayoutInflater();
                View mView = inflater.inflate(R.layout.activity_searchdislog, null);
                builder.setView(mView);
                builder.setCancelable(false);
                AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
                // Gravity is set on the activity's window, not on the dialog's.
                Activity_CreateInvoiceRoute.this.getWindow().setGravity(Gravity.BOTTOM);
                AppCompatImageView close_diag = (AppCompatImageView) mView.findViewById(R.id.close);
                ListView list_select = (ListView) mView.findViewById(R.id.list);
                EditText editText = (EditText) mView.findViewById(R.id.searchBox);
                AppCompatTextView title_label = mView.findViewById(R.id.ald_tittle_tv);
                title_label.setText(title);
                editText.setHint(hint);
                AppCompatTextView empty_view = (AppCompatTextView) mView.findViewById(R.id.txt_no_record);
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        getApplicationContext(), R.layout.spinner_item, orderNumbers);
                spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                list_select.setAdapter(spinnerArrayAdapter);
                // A one-element array lets the click listener store the picked position where this
                // method can still reach it.
                final int[] selectPosition = new int[1];
                list_select.setOnItemClickListener(new InvoiceRouteItemClickListener(Activity_CreateInvoiceRoute.this, spinnerArrayAdapter, selectPosition, dialog));
                editText.addTextChangedListener(new FilterVisibilityWatcher(spinnerArrayAdapter, empty_view));

                close_diag.setOnClickListener(new DismissDialogOnClickListener(dialog));
            }
        });
        // The pick lists below are built only when the user table has rows; the spinner setup
        // after this block uses them without null checks.
        DatabaseHelper listDbHelper = new DatabaseHelper(this);
        listDbHelper.getWritableDatabase();
        SQLiteDatabase listDb = listDbHelper.getReadableDatabase();
        try {
            SQLiteStatement statement = listDb.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            if (count > 0) {
                orderNumbers = new ArrayList<>();
                orderNumbers.add("Choose Order Number");
                orderIds = new ArrayList<>();
                orderIds.add("0");
                // Lists orders newest first by creratedon. It leaves out orders already on an
                // invoice with status Paid or Payment pending, cancelled orders, and numbers
                // starting with DRFOM.
                String SelectQuery = "SELECT DISTINCT ord.order_id,ord.ordernumber,ord.submitstatus FROM orders ord where ord.order_id NOT IN(SELECT orderid FROM invoices WHERE Insubmitstatus='Paid') and ord.order_id NOT IN(SELECT orderid FROM invoices WHERE Insubmitstatus='Payment pending') and ord.submitstatus <> 'Cancelled' and ord.ordernumber not like 'DRFOM%' order by ord.creratedon desc";
                Cursor cursor = listDb.rawQuery(SelectQuery, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String getOrderNumber = cursor.getString(cursor.getColumnIndex("ordernumber"));
                        String getcname = cursor.getString(cursor.getColumnIndex("submitstatus"));
                        String getOrderId = cursor.getString(cursor.getColumnIndex("order_id"));
                        if (getOrderNumber.equals("000357")) {
                            System.out.println("ordernumber----" + getOrderNumber);
                            System.out.println("submitstatus----" + getcname);
                        }
                        // Numbers and ids are added together, so a position in the order dialog
                        // maps to the same index in orderIds.
                        orderNumbers.add(getOrderNumber);
                        orderIds.add(getOrderId);
                    } while (cursor.moveToNext());
                }
                // Only customers whose status is exactly "Active" are listed; index 0 of each
                // parallel list is a placeholder.
                customerNames = new ArrayList<>();
                customerNames.add("Choose Customer");
                customerIds = new ArrayList<>();
                customerIds.add("0");
                billingAddressIds = new ArrayList<>();
                billingAddressIds.add("0");
                shippingAddressIds = new ArrayList<>();
                shippingAddressIds.add("0");
                customerTaxable = new ArrayList<>();
                customerTaxable.add("false");
                customerTaxIds = new ArrayList<>();
                customerTaxIds.add("0");
                customerNetTermsIds = new ArrayList<>();
                customerNetTermsIds.add("0");
                Cursor CusCursor = listDb.rawQuery("select * from customer ;", null);
                if (CusCursor != null && CusCursor.moveToFirst()) {
                    do {
                        CusCursor.getString(CusCursor.getColumnIndex("customername"));
                        String customerRecordStatus = String.valueOf(CusCursor.getString(CusCursor.getColumnIndex("status")));
                        if (customerRecordStatus.equals("Active")) {
                            customerNames.add(CusCursor.getString(CusCursor.getColumnIndex("customername")));
                            customerIds.add(CusCursor.getString(CusCursor.getColumnIndex("Id")));
                            billingAddressIds.add(CusCursor.getString(CusCursor.getColumnIndex("billingaddressid")));
                            shippingAddressIds.add(CusCursor.getString(CusCursor.getColumnIndex("shippingaddressid")));
                            customerTaxable.add(CusCursor.getString(CusCursor.getColumnIndex("istaxable")));
                            customerTaxIds.add(CusCursor.getString(CusCursor.getColumnIndex("taxID")));
                            customerNetTermsIds.add(CusCursor.getString(CusCursor.getColumnIndex("netTermsID")));
                        }
                    } while (CusCursor.moveToNext());
                }
                // Sales reps come from the local salesrep table in its stored order, after the
                // placeholder.
                salesRepNames = new ArrayList<>();
                salesRepNames.add("Choose Sales Rep");
                salesRepIds = new ArrayList<>();
                salesRepIds.add("0");
                Cursor salerepCursor = listDb.rawQuery("select * from salesrep ;", null);
                if (salerepCursor != null && salerepCursor.moveToFirst()) {
                    do {
                        salesRepNames.add(salerepCursor.getString(salerepCursor.getColumnIndex("salesrep_name")));
                        salesRepIds.add(salerepCursor.getString(salerepCursor.getColumnIndex("salesrep_id")));
                    } while (salerepCursor.moveToNext());
                }
                warehouseNames = new ArrayList<>();
                warehouseNames.add("Choose Warehouse");
                warehouseIds = new ArrayList<>();
                warehouseIds.add("0");
                Cursor warehouseCursor = listDb.rawQuery("select * from warehouse ;", null);
                Log.d("Warehouse LIST", DatabaseUtils.dumpCursorToString(warehouseCursor));
                if (warehouseCursor != null && warehouseCursor.moveToFirst()) {
                    do {
                        warehouseNames.add(warehouseCursor.getString(warehouseCursor.getColumnIndex("warehouse_name")));
                        warehouseIds.add(warehouseCursor.getString(warehouseCursor.getColumnIndex("warehouse_id")));
                    } while (warehouseCursor.moveToNext());
                }
                // Products are read sorted by name, and every column goes into its own parallel
                // list at the same index.
                productNames = new ArrayList<>();
                productNames.add("Choose Product");
                productIds = new ArrayList<>();
                productIds.add("0");
                productImages = new ArrayList<>();
                productImages.add("null");
                productPrices = new ArrayList<>();
                productPrices.add("0");
                productTaxable = new ArrayList<>();
                productTaxable.add("0");
                productUpcs = new ArrayList<>();
                productUpcs.add("0");
                productDescriptions = new ArrayList<>();
                productDescriptions.add("");
                Cursor productCursor = listDb.rawQuery("select * from all_product ORDER BY all_product_name ASC ;", null);
                if (productCursor != null && productCursor.moveToFirst()) {
                    do {
                        productNames.add(productCursor.getString(productCursor.getColumnIndex("all_product_name")));
                        productIds.add(productCursor.getString(productCursor.getColumnIndex("all_product_id")));
                        productImages.add(productCursor.getString(productCursor.getColumnIndex("all_product_img")));
                        productPrices.add(productCursor.getString(productCursor.getColumnIndex("all_product_price")));
                        productTaxable.add(productCursor.getString(productCursor.getColumnIndex("all_istax")));
                        productUpcs.add(productCursor.getString(productCursor.getColumnIndex("all_upsc")));
                        productDescriptions.add(productCursor.getString(productCursor.getColumnIndex("all_description")));
                    } while (productCursor.moveToNext());
                }
            }
        } finally {
            listDbHelper.close();
        }
        // The rep preselected is the one whose id equals the lowercased user id; the match is
        // exact, so an id stored in another case is not found.
        ArrayAdapter<String> salesRepArrayAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, salesRepNames);
        salesRepArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        salesRepSpinner.setAdapter(salesRepArrayAdapter);
        salesRepSpinner.setSelection(salesRepIds.indexOf(userId.toLowerCase(Locale.ROOT)));
        // The spinner reports its initial selection too, which fills salesRepName and salesRepId
        // before the first submit.
        salesRepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                salesRepName = salesRepNames.get(position);
                salesRepId = salesRepIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Two fixed payment types with fixed ids, indexed alike. The disabled spinner keeps the
        // first one, Cash.
        paymentTypeNames = new ArrayList<>();
        paymentTypeNames.add("Cash");
        paymentTypeNames.add("Check");
        paymentTypeIds = new ArrayList<>();
        paymentTypeIds.add("4e142367-5f99-4aa7-99ed-931756978ee5");
        paymentTypeIds.add("7e1c2265-33c4-4f38-a1b3-55a80662a99c");
        ArrayAdapter<String> paymentTypeArrayAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, paymentTypeNames);
        paymentTypeArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        fulfillmentSpinner.setAdapter(paymentTypeArrayAdapter);
        fulfillmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentTypeName = paymentTypeNames.get(position);
                paymentTypeId = paymentTypeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing the first entry sets warehouseId to "0", replacing the initial placeholder id.
        ArrayAdapter<String> warehouseTypeArrayAdapter = new ArrayAdapter<>(
                getApplicationContext(), R.layout.spinner_item, warehouseNames);
        warehouseTypeArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        warehouseSpinner.setAdapter(warehouseTypeArrayAdapter);
        warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String warehouseName = warehouseNames.get(position);
                warehouseId = warehouseIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each input gets its own watcher class as named here: discount with DiscountTextWatcher,
        // shipping with TaxTextWatcher, tax with PriceTextWatcher.
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        shippingInput.addTextChangedListener(new TaxTextWatcher(this));
        taxInput.addTextChangedListener(new PriceTextWatcher(this));

        // Looks up the route customer's billing and delivery address ids and writes each address
        // as "street, region, \n city, postal, country". When several rows match, the last one
        // written stays shown.
        DatabaseAccess db2Helper = new DatabaseAccess((this));
        db2Helper.open();
        try {
            Cursor cursor = db2Helper.getCustomerById(customerId);
            if (cursor.moveToFirst()) {
                do {
                    String billingId = cursor.getString(cursor.getColumnIndex("billingaddressid"));
                    String deliveryId = cursor.getString(cursor.getColumnIndex("deliveryaddressid"));
                    System.out.println("Bill address:" + billingId);
                    System.out.println("DelAddressid:" + deliveryId);
                    Cursor CusAddcursor = db2Helper.getAddressById(billingId);
                    if (CusAddcursor.moveToFirst()) {
                        do {
                            CusAddcursor.getString(CusAddcursor.getColumnIndex("address_id"));
                            String bill_street = CusAddcursor.getString(CusAddcursor.getColumnIndex("line2"));
                            String bill_region = CusAddcursor.getString(CusAddcursor.getColumnIndex("stateorprovince"));
                            String bill_city = CusAddcursor.getString(CusAddcursor.getColumnIndex("city"));
                            String bill_postal = CusAddcursor.getString(CusAddcursor.getColumnIndex("postalcode"));
                            String bill_country = CusAddcursor.getString(CusAddcursor.getColumnIndex("country"));
                            billAddressView.setText(bill_street + ", " + bill_region + ", \n" + bill_city + ", " + bill_postal + ", " + bill_country);
                        } while (CusAddcursor.moveToNext());
                    }

                    Cursor CusAddDelivery = db2Helper.getAddressById(deliveryId);
                    if (CusAddDelivery.moveToFirst()) {
                        do {
                            CusAddDelivery.getString(CusAddDelivery.getColumnIndex("address_id"));
                            String street = CusAddDelivery.getString(CusAddDelivery.getColumnIndex("line2"));
                            String state = CusAddDelivery.getString(CusAddDelivery.getColumnIndex("stateorprovince"));
                            String city = CusAddDelivery.getString(CusAddDelivery.getColumnIndex("city"));
                            String postal = CusAddDelivery.getString(CusAddDelivery.getColumnIndex("postalcode"));
                            String country = CusAddDelivery.getString(CusAddDelivery.getColumnIndex("country"));
                            String append = street + ", " + state + ", \n" + city + ", " + postal + ", " + country;
                            System.out.println("append" + append);
                            deliveryAddressView.setText(street + ", " + state + ", \n" + city + ", " + postal + ", " + country);
                        } while (CusAddDelivery.moveToNext());
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            db2Helper.close();
        }
        // The customer's addresses and the net terms come from the server; the route products are
        // requested last, once the token and the route day id from the intent have been read.
        loadCustomerInfo(this, customerId);
        loadTermsDetail(this);
        // Runs after the dialog and token exist, since it shows mprogressDialog and passes token.
        loadRouteProducts(routeDayId);
    }

    /**
     * IntentIntegrator returns null for results that are not scans, and these go to the base
     * class; a scan with no contents was cancelled and shows a toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Attempt to parse the contents of the scan result
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            // If the contents were null it means that the scan was cancelled
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            }
        } else {
            // Not a scan result, so forward it on
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Ids 1 and 2 match the showDialog calls for the order and pricing date fields. Both pickers
     * open on the date taken in onCreate.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        DatePickerDialog dpd = null;

        switch (id) {
            case 1: // Order Date
                Calendar c1 = Calendar.getInstance();

                c1.add(Calendar.MONTH, 2);
                dpd = new DatePickerDialog(this, orderDateListener, pickerYear, pickerMonth,
                        pickerDay);

                // Min date of calendar to today date
                dpd.getDatePicker().setMinDate((System.currentTimeMillis() - 1000));

                return dpd;
            case 2: // Pricing Date
                dpd = new DatePickerDialog(this, deliveryDateListener, pickerYear, pickerMonth,
                        pickerDay);

                dpd.getDatePicker().setMinDate((System.currentTimeMillis() - 1000));

                return dpd;
            default:
                return null;
        }
    }

    /**
     * Shows the loading dialog, starts a fresh product list and adapter, and asks the server for
     * the route day's products. If the request cannot be started, the dialog is closed here.
     */
    public final void loadRouteProducts(String routedayid) {
        mprogressDialog.show();
        routeProducts = new ArrayList<>();
        routeProductAdapter = new ProductPickerAdapter(routeProducts);
        try {
            System.out.println("Selected_routedayid:" + routedayid);
            ApiRequests api = ApiRequests.getInstance();
            api.getRouteProducts(routedayid, token, new RequestCallback());
        } catch (IOException e) {
            e.printStackTrace();
            if (null != mprogressDialog && mprogressDialog.isShowing()) {
                System.out.println("progress dismissed");
                mprogressDialog.dismiss();
            }
        }
    }

    /**
     * Answer of the route products request: ProductListParseTask keeps the products for the add
     * items dialog; a failed answer closes the progress dialog.
     */
    public final class RequestCallback implements ResponseCallback {
        /**
         * The outer activity, reachable by the tasks that receive this callback.
         */
        public final Activity_CreateInvoiceRoute activity = Activity_CreateInvoiceRoute.this;

        @Override
        public void onResponse(HttpResponse response) throws IOException {
            if (response.isSuccessful()) {
                // The body is read as a string on the callback's thread; parsing and list updates
                // run on the UI thread through ProductListParseTask.
                String json = response.body.string();
                System.out.println("GetRouteProductsList:" + json);
                runOnUiThread(new ProductListParseTask(this, json));
            } else {
                // A non-success answer only closes the dialog if it is showing; the product list
                // stays empty.
                if (null != mprogressDialog && mprogressDialog.isShowing()) {
                    System.out.println("progress dismissed");
                    mprogressDialog.dismiss();
                }
            }
        }

        @Override
        public void onFailure(IOException e) {
            // A transport failure closes the dialog on the UI thread through DismissDialogTask.
            runOnUiThread(new DismissDialogTask(this));
        }
    }
}
