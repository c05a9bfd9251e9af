/*
 * Builds and submits one invoice for a route customer. onCreate first reads the signed-in user and
 * the pricing setting from the local SQLite database. It then takes the customer and order ids
 * from the launching intent, fills the lookup lists, and calls loadPresale so
 * RouteProductsCallback can load the order's line items from the server. lineItems backs
 * GenerateItemsAdapter, and recalculateTotals turns it plus the discount, shipping and tax fields
 * into the totals shown on screen; barcode scans in onActivityResult add to or increment those
 * items. The complete button turns the fields into JSON and posts it through createInvoices when
 * the device is online. The fields are public, and helper objects such as the text watchers, click
 * listeners and callbacks are built with this activity, so they share its state.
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
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GenerateItemsAdapter;
import app.adapter.ProductPickerAdapter;
import app.callbacks.CloseDialogClickListenerA;
import app.callbacks.GenerateInvoiceCallback;
import app.callbacks.GenerateInvoiceItemClickListener;
import app.callbacks.ServiceRefreshFinishTask;
import app.cart.ItemRecord;
import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.RouteInvoiceItem;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * contentLayout and titleText, used in onCreate, are not declared in this class, so they come from
 * BaseActivity or its ancestors; the layout for this screen is inserted into that inherited
 * container.
 */
public class Activity_GenerateInvoiceRoute extends BaseActivity {

    /**
     * Id that onCreateDialog maps to the order-date picker, whose listener rewrites orderDateView
     * and invoiceDate.
     */
    static final int DATE_PICKER_ID1 = 1;
    /**
     * Id that onCreateDialog maps to the delivery-date picker, whose listener rewrites
     * deliveryDateView and pricingDate.
     */
    static final int DATE_PICKER_ID2 = 2;
    /**
     * Seeded from Calendar in onCreate and used as the starting date of both pickers; month keeps
     * Calendar's zero-based value, which DatePickerDialog expects.
     */
    public int year;
    public int month;
    public int day;
    public AppCompatEditText discountEdit, taxEdit, shippingChargeEdit, deliveryNotesEdit, termsEdit,memoEdit,packShipNoteEdit,salesRepNameEdit,referenceNameEdit;
    public AppCompatTextView subTotalView, discountView, taxView, shippingChargeView, payableAmountView,billTextView, deliveryTextView;
    public AppCompatTextView orderDateView, deliveryDateView,dueDateView;
    public Spinner warehouseSpinner;
    /**
     * Product lists are parallel: index i in every list describes the same all_product row, and
     * index 0 holds the "Choose Product" placeholder values. Entries must be appended to all seven
     * lists together to keep them aligned.
     */
    public ArrayList<String> warehouseNames,productNames, productIds,productImages, productPrices,productTaxFlags,productUpcs,productDescriptions;
    /**
     * Parallel lookup lists with a placeholder at index 0: the customer lists line up with one
     * another, and orderIds lines up with orderNumbers, warehouseIds with warehouseNames.
     */
    public ArrayList<String> customerNames, customerIds, billingAddressIds, shippingAddressIds, taxableFlags, taxIds, netTermsIds,orderIds,orderNumbers,warehouseIds;
    /**
     * Two parallel entries; the fulfillment spinner's position picks the same index from both, so
     * their order must match.
     */
    public ArrayList<String> paymentMethodNames, paymentTypeIds;
    /**
     * invoiceDate and pricingDate hold the picked dates in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     * pattern. currentTimestamp is captured once in onCreate and reused for every timestamp field
     * of the posted invoice.
     */
    public String invoiceDate,pricingDate,billToAddressId,shipToAddressId,paymentTypeId,paymentMethod, orderDate, currentTimestamp;
    public String selectedOrderNumber = "Choose Order Number";
    public String selectedCustomerName = "Choose Customer";
    /**
     * Final list backing itemAdapter; it is changed in place, so the adapter only shows edits
     * after notifyDataSetChanged.
     */
    public final ArrayList<RouteInvoiceItem> lineItems = new ArrayList<>();
    public Spinner netTermsSpinner, salesRepSpinner,fulfillmentSpinner;

    public RecyclerView itemsList;
    public RecyclerView searchList;
    public CheckBox taxCheckBox;
    /**
     * grandTotal is always recomputed as subTotal + taxAmount + shippingCharge - discountAmount;
     * an exact zero blocks submission in the complete-button handler.
     */
    public double subTotal = 0.00, grandTotal = 0.00, taxAmount = 0.00, shippingCharge = 0.00, discountAmount = 0.00;
    public LinearLayout warehouseLayout, customerTaxLayout;
    /**
     * In_Flag "1" means the screen opened for a known order. customerTaxable holds "true" or
     * "false" once the tax box is clicked; recalculateTotals only recomputes tax for "true".
     * selectedOrderId "0" means no order matched.
     */
    public String warehouseName, orderId = "0",In_Flag = "0",customerTaxable = "0",selectedOrderId = "0";
    /**
     * Sum of price × quantity over taxable items only; tax is a percentage of this, not of
     * subTotal.
     */
    public double selectedTotal = 0.00 ;
    /**
     * Built once in onCreate; loadPresale and createInvoices show it before their network calls.
     */
    public AlertDialog progressDialog;
    public AppCompatTextView customerTextView, orderTextView, emptyRecordView;
    public GenerateItemsAdapter itemAdapter;
    public SharedPreferences prefs;
    public AppCompatEditText referenceEdit;
    public ProductPickerAdapter customerAdapter;
    public ArrayList<SerialRecord> selectedItems,displayItems;
    public SearchView searchView;
    /**
     * pricingMode stays "1" unless the invoiceformat table has a customerpricingsetup row.
     */
    public String userId,userToken,pricingMode = "1";
    public AppCompatTextView headerTextView;
    /**
     * Recomputed on each complete-button press from the warehouse check, before the network
     * decision.
     */
    public boolean canSubmit = false;
    /** Row ids sent comma-joined as `deletedRows` on submit. */
    public final ArrayList<String> deletedRowIds = new ArrayList<>();
    /**
     * Kept as the text "true"/"false"; the add button flips it to "false" before queuing the
     * dialog task, so a second tap queues nothing while it stays "false".
     */
    public String canAddItem = "true";

    /**
     * Reads the ddMMyy stamp that the offline branch stores under order_CrDate in tkPreferences.
     * It returns "0" when the key is absent, and as a side effect it reassigns activity.prefs.
     */
    public static String getOrderCreatedDate(Activity_GenerateInvoiceRoute activity) {
        activity.prefs = activity.getSharedPreferences("tkPreferences", MODE_PRIVATE);
        return activity.prefs.contains("order_CrDate") ? activity.prefs.getString("order_CrDate", null) : "0";
    }

    /**
     * Returns the stored orderCount text, or "0" when absent; callers parse it with
     * Integer.parseInt, so it must hold digits.
     */
    public static String getOrderCount(Activity_GenerateInvoiceRoute activity) {
        activity.prefs = activity.getSharedPreferences("tkPreferences", MODE_PRIVATE);
        return activity.prefs.contains("orderCount") ? activity.prefs.getString("orderCount", null) : "0";
    }

    public final ArrayList<ItemRecord> pendingItems = new ArrayList<>();
    public String customerName = "";
    /**
     * These strings go into the invoice JSON exactly as they stand at submit time; one left empty
     * is posted as an empty string.
     */
    public String routeDayId = "";
    public String customerId = "";
    public String orderReference = "";
    public String warehouseIdValue ="";
    public String salesRepId ="";
    public String netTermsValue ="";
    public String salesRepName = "";
    public String netTermsId ="";
    public String invoiceOrderId ="";

    /**
     * getColumnIndex returns -1 for a missing column, which lint's Range check flags when passed
     * to getString; every lookup in this method relies on the named column existing.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated screen goes in at index 0 of the inherited content container, ahead of any
        // children already there.
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
        View activityView = inflater.inflate(R.layout.activity_generateinvoice, null, false);
        contentLayout.addView(activityView, 0);
        titleText.setText("Generate Invoice");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // One loading dialog with a custom layout is built here and reused by loadPresale and
        // createInvoices.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.getContext();
        View customLoading = getLayoutInflater().inflate(R.layout.layout_avi, null);
        builder.setView(customLoading);
        progressDialog = builder.create();

        // getWritableDatabase lets SQLiteOpenHelper create or upgrade the schema before the read
        // handle is taken.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {

            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            // Both lookups run only when the user table has a row; otherwise userId and userToken
            // stay null and pricingMode keeps "1".
            if (count > 0) {
                Cursor cursor;
                // Only the first user row supplies userId and the token later sent with every API
                // request.
                cursor = db.rawQuery("select * from user ;", null);
                if (cursor != null && cursor.moveToFirst()) {

                    cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    userToken = cursor.getString(cursor.getColumnIndex("token"));
                    cursor.getString(cursor.getColumnIndex("Email"));
                }

                cursor = db.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(cursor));

                // invoiceformat is a list of name/value rows; only customerpricingsetup changes
                // state here, and if several such rows exist the last one read wins.
                if (cursor.moveToFirst()) {
                    do {
                        String invoice_name = cursor.getString(cursor.getColumnIndex("invoice_name"));
                        String invoice_value;
                        if (invoice_name.equals("default-netterms")) {
                            invoice_value = cursor.getString(cursor.getColumnIndex("invoice_value"));
                        }
                        if (invoice_name.equals("customerpricingsetup")) {
                            pricingMode = cursor.getString(cursor.getColumnIndex("invoice_value"));
                        }

                    } while (cursor.moveToNext());
                }


            }
        } finally {
            // Closing in finally releases the helper even if a query throws.
            dbHelper.close();
        }

        Bundle extras = getIntent().getExtras();
        // Each extra overwrites its field's default; without extras, In_Flag and orderId keep "0"
        // and the customer fields stay empty.
        if (extras != null) {
            In_Flag = extras.getString("In_Flag");
            orderId = extras.getString("In_OrderID");
            customerName = extras.getString("cusname");
            routeDayId = extras.getString("routedayid");
            customerId = extras.getString("customerid");
            extras.getString("type");
            System.out.println("In_Flag----" + In_Flag);
            System.out.println("In_OrderID----" + orderId);
            System.out.println("customerName----" + customerName);
        }
        // Today's date, used only as the starting point of the date pickers.
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        CoordinatorLayout cl = findViewById(R.id.cl);
        customerTaxLayout = findViewById(R.id.CustomerTax_ll);
        warehouseLayout = findViewById(R.id.warehouse_ll);
        // The flag is a static string on Activity_OrdersHistory, so this reads whatever that
        // screen last stored there.
        if(Activity_OrdersHistory.customerTaxFlag.equals("1"))
        {
            customerTaxLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            customerTaxLayout.setVisibility(View.GONE);
        }

        customerTextView = findViewById(R.id.tv_customerInSp);
        orderTextView = findViewById(R.id.tv_OrderInSp);
        itemsList = findViewById(R.id.rc_ItemsList);
        taxCheckBox = findViewById(R.id.CS_chkSelected);
        emptyRecordView = findViewById(R.id.txt_no_record);
        orderDateView = findViewById(R.id.et_orderDate);
        LinearLayout orderLayout = findViewById(R.id.od_er_ll);
        referenceEdit = findViewById(R.id.et_AddRef);
        referenceNameEdit = findViewById(R.id.referencename);
        deliveryDateView = findViewById(R.id.et_deliveryDate);
        netTermsSpinner = findViewById(R.id.spONetTerms);
        dueDateView = findViewById(R.id.tv_dueDate);
        salesRepSpinner = findViewById(R.id.sp_salesRep);
        fulfillmentSpinner = findViewById(R.id.spFulfillmentType);
        warehouseSpinner = findViewById(R.id.spWarehouse);
        salesRepNameEdit = findViewById(R.id.salesRepName);
        // These sections are hidden unconditionally. CustomerTax_ll is among them, so the tax
        // layout ends up GONE whatever customerTaxFlag chose above.
        findViewById(R.id.salesPersonSpinLayout).setVisibility(View.GONE);
        findViewById(R.id.termsLayout).setVisibility(View.GONE);
        findViewById(R.id.discountLL).setVisibility(View.GONE);
        findViewById(R.id.Shippinglayout).setVisibility(View.GONE);
        findViewById(R.id.CustomerTax_ll).setVisibility(View.GONE);
        // On this screen the sales rep, net terms and reference are shown but not editable.
        salesRepNameEdit.setVisibility(View.VISIBLE);
        salesRepNameEdit.setEnabled(false);
        netTermsSpinner.setEnabled(false);
        referenceEdit.setEnabled(false);
        referenceNameEdit.setVisibility(View.VISIBLE);

        // With the spinner disabled the user cannot move it off its first entry, so paymentMethod
        // and paymentTypeId come from position 0.
        fulfillmentSpinner.setClickable(false);
        fulfillmentSpinner.setEnabled(false);
        if( Activity_OrdersHistory.warehouseFlag.equals("false"))
        {
            warehouseLayout.setVisibility(View.GONE);
        }
        else
        {
            warehouseLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the flag check and overrides it, so the warehouse picker is hidden either
        // way; the submit check still reads warehouseName.
        warehouseLayout.setVisibility(View.GONE);
        subTotalView = findViewById(R.id.txt_sub_total);
        // Money labels start as the currency symbol followed by 0.00 until recalculateTotals fills
        // them.
        subTotalView.setText( Activity_OrdersHistory.currencySymbol  + "0.00");

        TextView shippingTittle = findViewById(R.id.tv_tittle_ship);
        AppCompatTextView totalTittle = findViewById(R.id.tv_totl_tittle);
        shippingTittle.setText("Shipping Charges" +" (" +  Activity_OrdersHistory.currencySymbol + ")");
        totalTittle.setText("Total" +" (" +  Activity_OrdersHistory.currencySymbol + ")");

        discountEdit = findViewById(R.id.et_discount);
        discountView = findViewById(R.id.tv_discount);
        discountView.setText( Activity_OrdersHistory.currencySymbol + "0.00");

        shippingChargeView = findViewById(R.id.tv_shippingCharge);
        shippingChargeView.setText( Activity_OrdersHistory.currencySymbol + "0.00");

        shippingChargeEdit = findViewById(R.id.et_shippingCharge);
        shippingChargeEdit.setHint("(" +  Activity_OrdersHistory.currencySymbol + ")" + "0.00");

        taxEdit = findViewById(R.id.et_tax);
        taxView = findViewById(R.id.tv_tax);
        taxView.setText( Activity_OrdersHistory.currencySymbol  + "0.00");

        payableAmountView = findViewById(R.id.txt_payable_amount);
        payableAmountView.setText( Activity_OrdersHistory.currencySymbol  + "0.00");

        billTextView = findViewById(R.id.bill_tv);
        deliveryTextView = findViewById(R.id.del_tv);
        deliveryNotesEdit = findViewById(R.id.et_deliveryNotes);
        termsEdit = findViewById(R.id.et_terms);
        packShipNoteEdit = findViewById(R.id.et_packShipNote);
        memoEdit = findViewById(R.id.et_memo);


        // Both date views start at today in MM/dd/yyyy form, and each is parsed back to build
        // invoiceDate and pricingDate. The 'Z' in the output pattern is a quoted literal, so the
        // result is that day's local midnight with a Z appended, with no timezone conversion.
        String dateStr = androidx.activity.ScreenUtils.formatDate("MM/dd/yyyy", new Date());
        orderDateView.setText(dateStr);
        deliveryDateView.setText(dateStr);
        DateFormat webDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = webDateFormat.parse(orderDateView.getText().toString());
            invoiceDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        webDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = webDateFormat.parse(deliveryDateView.getText().toString());
            pricingDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The adapter wraps the same lineItems instance that the scan handler and callbacks
        // modify.
        itemAdapter = new GenerateItemsAdapter(lineItems);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager();
        itemsList.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(itemsList);
        itemsList.addItemDecoration(new ItemSpacingDecoration(this));

        itemsList.setAdapter(itemAdapter);
        // lineItems is still empty here, so the empty-record view shows first; recalculateTotals
        // repeats this check after each change.
        if (lineItems.size() > 0) {
            itemsList.setVisibility(View.VISIBLE);
            emptyRecordView.setVisibility(View.GONE);
        } else {
            itemsList.setVisibility(View.GONE);
            emptyRecordView.setVisibility(View.VISIBLE);
        }
        // Row touches are routed to CartRowBinder, which is given this activity.
        itemsList.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsList, new CartRowBinder(this)));

        // Checking the box sets customerTaxable to "true" and computes tax as the rate typed in
        // taxEdit times selectedTotal / 100. For example, a rate of 8 and a selectedTotal of 50.00
        // give 4.00. Unchecking zeroes the tax. Both branches change the totals only when taxEdit
        // has text; an empty field changes just the flag.
        taxCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    customerTaxable = "true";
                    if (!TextUtils.isEmpty(taxEdit.getText().toString())) {
                        taxAmount = Activity_CreateOrder.amount(taxEdit) * selectedTotal / 100;
                        taxView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(taxAmount));
                        grandTotal = subTotal + taxAmount + shippingCharge - discountAmount;
                        payableAmountView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(grandTotal));
                    }
                } else if (checkBox.isChecked() == false) {
                    customerTaxable = "false";
                    if (!TextUtils.isEmpty(taxEdit.getText().toString())) {
                        // Multiplying by zero always yields 0.00, so the unchecked box removes tax
                        // while leaving the typed rate in place.
                        taxAmount = Double.valueOf("0.00") * selectedTotal / 100;
                        taxView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(taxAmount));
                        grandTotal = subTotal + taxAmount + shippingCharge - discountAmount;
                        payableAmountView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(grandTotal));
                    }
                }

            }
        });


        // Tapping either date view only hides the soft keyboard.
        findViewById(R.id.et_orderDate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_GenerateInvoiceRoute.this);
            }
        });
        findViewById(R.id.et_deliveryDate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_GenerateInvoiceRoute.this);
            }
        });
        // Starts the zxing scanner; the scanned code comes back through onActivityResult, which
        // matches it against all_upsc.
        findViewById(R.id.bar_rll).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IntentIntegrator barcodeScanner=new IntentIntegrator(Activity_GenerateInvoiceRoute.this);
                barcodeScanner.setOrientationLocked(false);
                barcodeScanner.setBeepEnabled(true);
                barcodeScanner.initiateScan();
            }

        });
        // The flag check stops a second tap from queuing another dialog; the button is hidden
        // immediately after.
        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (canAddItem.equals("true")) {
                    canAddItem = "false";
                    runOnUiThread(new ShowAddItemsDialogTask(Activity_GenerateInvoiceRoute.this));
                }

            }
        });
        findViewById(R.id.fab_add).setVisibility(View.GONE);
        // The bottom-bar entries open the order, customer and invoice history screens on top of
        // this one without finishing it.
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderIntent = new Intent(Activity_GenerateInvoiceRoute.this, Activity_OrdersHistory.class);
                startActivity(orderIntent);
            }
        });
        findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderIntent = new Intent(Activity_GenerateInvoiceRoute.this, Activity_CustomerHistory.class);
                startActivity(orderIntent);
            }
        });
        findViewById(R.id.ll_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderIntent = new Intent(Activity_GenerateInvoiceRoute.this, Activity_InvoiceHistory.class);
                startActivity(orderIntent);
            }


        });



        // Captured once per screen, so repeated submits from the same screen carry the same
        // timestamp.
        currentTimestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        // Day, month and two-digit year; the offline branch compares it with the stored
        // order_CrDate to decide whether the counter continues or restarts.
        String currentYearMonth = androidx.activity.ScreenUtils.formatDate("ddMMyy", new Date());
        customerTextView.setText(customerName);
        findViewById(R.id.btn_orderComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String discountStr = "0", taxStr = "0", shippingChargeStr = "0";
                if (!TextUtils.isEmpty(discountEdit.getText().toString())) {
                    discountStr = discountEdit.getText().toString();
                }
                AppUtils.getInstance().hideKeyboard(Activity_GenerateInvoiceRoute.this);
                // An exact zero blocks submission; for example, one item of 2 × 5.00 gives 10.00
                // and passes.
                if (grandTotal == 0) {
                    app.sync.AppUtils.showMessage(v, "Select the Products!");
                }
                else {
                    // warehouseName is null until the warehouse spinner reports a selection, and
                    // "Choose Warehouse".equals(null) is false, so an unset warehouse also passes.
                    if( Activity_OrdersHistory.warehouseFlag.equals("false") || !"Choose Warehouse".equals(warehouseName) ) {
                        canSubmit = true;
                    } else {
                        app.sync.AppUtils.showMessage(v, "Choose Warehouse!");
                        canSubmit = false;
                    }

                    AppUtils.getInstance().hideKeyboard(Activity_GenerateInvoiceRoute.this);
                    if (canSubmit) {
                        // Both checks pass: post the invoice to the server
                        if (androidx.activity.DeviceChecks.isNetworkConnected(Activity_GenerateInvoiceRoute.this) && androidx.activity.DeviceChecks.isInternetAvailable(Activity_GenerateInvoiceRoute.this)) {

                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();
                            // Each line item becomes one invoiceproduct object. Price and quantity
                            // must be numeric text, because Double.valueOf throws on anything else
                            // and ends the click handler. baseAmount is price × quantity, so
                            // "2.50" × "4" gives 10.0.
                            for (int i = 0; i < lineItems.size(); i++) {
                                System.out.println("ProductName---" + lineItems.get(i).productName);
                                double baseAmount = Double.valueOf(lineItems.get(i).price) * Double.valueOf(lineItems.get(i).quantity);
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("id", "00000000-0000-0000-0000-000000000000");
                                    object.put("isactive", true);
                                    if (!selectedOrderId.equals("0")) {
                                        object.put("orderid", lineItems.get(i).orderId);
                                    } else {
                                        object.put("orderid", lineItems.get(i).orderId);
                                    }
                                    // orderpid is only sent when an order matched. A stored
                                    // product id of the text "null" is replaced by the same
                                    // placeholder id this payload uses for other unset ids.
                                    if (!selectedOrderId.equals("0")) {
                                        if (lineItems.get(i).orderProductId.equals("null")) {
                                            object.put("orderpid", "00000000-0000-0000-0000-000000000000");
                                        } else {
                                            object.put("orderpid", lineItems.get(i).orderProductId.trim());
                                        }
                                    }
                                    // productId, price and quantity are trimmed, since stray
                                    // spaces would be posted inside the values.
                                    object.put("productid", lineItems.get(i).productId.trim());
                                    object.put("name", lineItems.get(i).productName);
                                    object.put("vendorid", "00000000-0000-0000-0000-000000000000");
                                    object.put("quantityonhand", "0");
                                    object.put("baseamount", baseAmount);
                                    object.put("priceperunit", lineItems.get(i).price.trim());
                                    object.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                                    object.put("uomname", "Each");
                                    object.put("delete", "0");
                                    object.put("warehouseid", lineItems.get(i).warehouseId);
                                    object.put("modifiedby", userId);
                                    object.put("modifiedon", currentTimestamp);
                                    object.put("isHigh", true);
                                    object.put("quantity", lineItems.get(i).quantity.trim());
                                    object.put("available", "0");
                                    object.put("committed", "0");
                                    // Only the exact text "true" makes the item taxable, matching
                                    // the test recalculateTotals uses for selectedTotal.
                                    object.put("itemistaxable", lineItems.get(i).taxable.equals("true"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(object);
                            }

                            JSONObject invoiceObject = new JSONObject();
                            try {
                                {
                                    invoiceObject.put("orderid", invoiceOrderId);
                                    invoiceObject.put("paymenttypeid", paymentTypeId);
                                    invoiceObject.put("paymentid", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("paymentmethod", paymentMethod);
                                    invoiceObject.put("name", "");
                                    invoiceObject.put("customerid", customerId);
                                    invoiceObject.put("customername", customerName);
                                    invoiceObject.put("routedayid", routeDayId);
                                    invoiceObject.put("billtoaddressid", billToAddressId);
                                    invoiceObject.put("vendorid", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("datefulfilled", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("description", "");
                                    // Numeric totals are sent as String.valueOf(double) text, so
                                    // 12.5 is posted as "12.5".
                                    invoiceObject.put("discountamount", String.valueOf(discountAmount));
                                    invoiceObject.put("timestamp", currentTimestamp);
                                    invoiceObject.put("transactioncurrencyid", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("exchangerate", "0");
                                    invoiceObject.put("discountamountbase", "0");
                                    // discountpercentage and freightamount send the raw field
                                    // text, or "0" when the field is empty.
                                    if(discountEdit.getText().toString().equals(""))
                                        invoiceObject.put("discountpercentage", "0");
                                    else
                                        invoiceObject.put("discountpercentage", discountEdit.getText().toString());
                                    if (shippingChargeEdit.getText().toString().equals(""))
                                        invoiceObject.put("freightamount", "0");
                                    else
                                        invoiceObject.put("freightamount", shippingChargeEdit.getText().toString());
                                    invoiceObject.put("freightamountbase", "0");
                                    invoiceObject.put("freighttermscode", "0");
                                    invoiceObject.put("ispricelocked", true);
                                    invoiceObject.put("lastbackofficesubmit", currentTimestamp);
                                    invoiceObject.put("ordernumber", "0");
                                    invoiceObject.put("quoteid", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("requestdeliveryby", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("shiptoaddressid", shipToAddressId);
                                    invoiceObject.put("invoicedate", invoiceDate);
                                    invoiceObject.put("submitstatus", "Payment pending");
                                    invoiceObject.put("submitstatusdescription", "");
                                    invoiceObject.put("totalamount", String.valueOf(grandTotal));
                                    invoiceObject.put("totalamountbase", "0");
                                    invoiceObject.put("totalamountlessfreight", "0");
                                    invoiceObject.put("totalamountlessfreightbase", "0");
                                    invoiceObject.put("totaldiscountamount", "0");
                                    invoiceObject.put("totaldiscountamountbase", "0");
                                    invoiceObject.put("totallineitemamount", String.valueOf(subTotal));
                                    invoiceObject.put("totallineitemamountbase", "0");
                                    invoiceObject.put("totallineitemdiscountamount", "0");
                                    invoiceObject.put("totallineitemdiscountamountbase", "0");
                                    invoiceObject.put("totaltax", String.valueOf(taxAmount));
                                    // totaltaxbase carries the trimmed tax rate typed by the user,
                                    // not an amount.
                                    if (!taxEdit.getText().toString().equals(""))
                                        invoiceObject.put("totaltaxbase", taxEdit.getText().toString().trim());
                                    else
                                        invoiceObject.put("totaltaxbase", "0");
                                    invoiceObject.put("willcall", true);
                                    invoiceObject.put("salesrepid", salesRepId);
                                    invoiceObject.put("pricingdate", pricingDate);
                                    invoiceObject.put("deliverynote", deliveryNotesEdit.getText().toString());
                                    invoiceObject.put("shipnote", packShipNoteEdit.getText().toString());
                                    invoiceObject.put("termsconditions", termsEdit.getText().toString());
                                    invoiceObject.put("memo", memoEdit.getText().toString());
                                    // The reference is prefixed with "SO "; an empty
                                    // orderReference posts just "SO ".
                                    invoiceObject.put("referenceorder", "SO "+orderReference );
                                    invoiceObject.put("createdby", userId);
                                    invoiceObject.put("createdon",currentTimestamp);
                                    invoiceObject.put("modifiedby", userId);
                                    invoiceObject.put("modifiedon", currentTimestamp);
                                    invoiceObject.put("isactive", true);
                                    invoiceObject.put("isPresale", true);
                                    invoiceObject.put("warehouseid", "00000000-0000-0000-0000-000000000000");
                                    invoiceObject.put("draftnumber", "");
                                    invoiceObject.put("lastsyncon", "");
                                    // org.json's put with a null value removes the key, so taxid
                                    // and duedate are absent from the posted JSON.
                                    invoiceObject.put("taxid", null);
                                    invoiceObject.put("netterms", netTermsId);
                                    invoiceObject.put("duedate", null);
                                    invoiceObject.put("invoiceproduct", jsonArray);
                                    invoiceObject.put("customeristaxable", customerTaxable.equals("true"));
                                    // The key is omitted when no rows were deleted; ids "a" and
                                    // "b" are joined as "a,b", with a comma only between entries.
                                    if (deletedRowIds.size() > 0) {
                                        StringBuilder deletedRows = new StringBuilder();
                                        for (String rowId : deletedRowIds) {
                                            if (deletedRows.length() > 0) deletedRows.append(',');
                                            deletedRows.append(rowId);
                                        }
                                        String deletedRowsValue = deletedRows.toString();
                                        invoiceObject.put("deletedRows", deletedRowsValue);
                                        System.out.println("deletedRows---" + deletedRowsValue);
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            System.out.println("InvoiceJSON ----" + invoiceObject);
                            System.out.println("currentDateTime ----" + currentTimestamp);
                            // The full JSON is logged in chunks before posting, since one logcat
                            // line cannot hold a large payload.
                            logLong(invoiceObject.toString(), "Invoicejson");
                            // The request is asynchronous; GenerateInvoiceCallback receives the
                            // same timestamp used inside the JSON.
                            Activity_GenerateInvoiceRoute.createInvoices(Activity_GenerateInvoiceRoute.this, invoiceObject.toString(), currentTimestamp);
                        } else {
                            DatabaseHelper db = new DatabaseHelper(Activity_GenerateInvoiceRoute.this);
                            db.getWritableDatabase();
                            db.getReadableDatabase();
                            try {
                                int orderCount;
                                // Continues the stored count when the stamp matches today's ddMMyy
                                // value, else restarts from 0. A stored "4" on the same day
                                // becomes "5", and on a new day the count becomes "1".
                                if (getOrderCreatedDate(Activity_GenerateInvoiceRoute.this).equals(currentYearMonth))
                                    orderCount = Integer.parseInt(getOrderCount(Activity_GenerateInvoiceRoute.this));
                                else
                                    orderCount = Integer.parseInt("0");

                                orderCount = orderCount + 1;
                                prefs = getSharedPreferences("tkPreferences", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("orderCount", String.valueOf(orderCount));
                                editor.putString("order_CrDate", currentYearMonth);
                                // apply writes in the background, so the new count is in memory at
                                // once but reaches disk later.
                                editor.apply();
                                if (!discountEdit.getText().toString().equals("")) {
                                    discountStr = discountEdit.getText().toString();
                                }
                                if (!shippingChargeEdit.getText().toString().equals("")) {
                                    shippingChargeStr = shippingChargeEdit.getText().toString();
                                }
                                if (!taxEdit.getText().toString().equals("")) {
                                    taxStr = taxEdit.getText().toString();
                                }

                                selectedOrderId.equals("0");
                                customerTaxable.equals("true");

                                if (deletedRowIds.size() > 0) {
                                    StringBuilder deletedRows = new StringBuilder();
                                    for (String rowId : deletedRowIds) {
                                        if (deletedRows.length() > 0) deletedRows.append(',');
                                        deletedRows.append(rowId);
                                    }
                                    String deletedRowsValue = deletedRows.toString();
                                    System.out.println("deletedRows---" + deletedRowsValue);
                                }
                            } finally {
                                // This hides AppUtils' own progress indicator, which is separate
                                // from progressDialog.
                                AppUtils.getInstance().hideProgress();
                            }
                            // Nothing is stored offline, so the screen stays open for a retry.
                            AppUtils.getInstance().showMessage(v, "No Network Connection! Please check internet Connection and try again later.");
                        }
                    }
                }

            }
        });

        // A second database pass fills the order, customer, warehouse and product lookup lists,
        // again only when a user row exists.
        DatabaseHelper dbHelper1 = new DatabaseHelper(this);
        dbHelper1.getWritableDatabase();
        SQLiteDatabase db1 = dbHelper1.getReadableDatabase();
        try {
            SQLiteStatement statement = db1.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            if (count > 0) {
                orderNumbers = new ArrayList<>();
                orderIds = new ArrayList<>();
                orderNumbers.add("Choose Order Number");
                orderIds.add("0");
                // Lists orders with no invoice already Paid or Payment pending, excluding
                // Cancelled orders and numbers starting with DRFOM, newest first by creratedon.
                String query = "SELECT DISTINCT ord.order_id,ord.ordernumber,ord.submitstatus FROM orders ord where ord.order_id NOT IN(SELECT orderid FROM invoices WHERE Insubmitstatus='Paid') and ord.order_id NOT IN(SELECT orderid FROM invoices WHERE Insubmitstatus='Payment pending') and ord.submitstatus <> 'Cancelled' and ord.ordernumber not like 'DRFOM%' order by ord.creratedon desc";
                Cursor orderCursor = db1.rawQuery(query, null);
                if (orderCursor != null && orderCursor.moveToFirst()) {
                    do {
                        String orderNumber = orderCursor.getString(orderCursor.getColumnIndex("ordernumber"));
                        String submit_status = orderCursor.getString(orderCursor.getColumnIndex("submitstatus"));
                        String orderId = orderCursor.getString(orderCursor.getColumnIndex("order_id"));
                        if (orderNumber.equals("000357")) {
                            System.out.println("ordernumber----" + orderNumber);
                            System.out.println("submitstatus----" + submit_status);
                        }
                        orderNumbers.add(orderNumber);
                        orderIds.add(orderId);
                    } while (orderCursor.moveToNext());
                }
                // Every customer list gets a placeholder at index 0 and then one entry per Active
                // customer, appended to all seven lists together so an index picks the same
                // customer in each.
                customerNames = new ArrayList<>();
                customerIds = new ArrayList<>();
                billingAddressIds = new ArrayList<>();
                shippingAddressIds = new ArrayList<>();
                taxableFlags = new ArrayList<>();
                taxIds = new ArrayList<>();
                netTermsIds = new ArrayList<>();
                customerNames.add("Choose Customer");
                customerIds.add("0");
                billingAddressIds.add("0");
                shippingAddressIds.add("0");
                taxableFlags.add("false");
                taxIds.add("0");
                netTermsIds.add("0");
                orderCursor = db1.rawQuery("select * from customer ;", null);
                if (orderCursor != null && orderCursor.moveToFirst()) {
                    do {
                        String orderNumber = orderCursor.getString(orderCursor.getColumnIndex("customername"));
                        String orderState = String.valueOf(orderCursor.getString(orderCursor.getColumnIndex("status")));
                        if (orderState.equals("Active")) {
                            customerNames.add(orderCursor.getString(orderCursor.getColumnIndex("customername")));
                            customerIds.add(orderCursor.getString(orderCursor.getColumnIndex("Id")));
                            billingAddressIds.add(orderCursor.getString(orderCursor.getColumnIndex("billingaddressid")));
                            shippingAddressIds.add(orderCursor.getString(orderCursor.getColumnIndex("shippingaddressid")));
                            taxableFlags.add(orderCursor.getString(orderCursor.getColumnIndex("istaxable")));
                            taxIds.add(orderCursor.getString(orderCursor.getColumnIndex("taxID")));
                            netTermsIds.add(orderCursor.getString(orderCursor.getColumnIndex("netTermsID")));
                        }
                    } while (orderCursor.moveToNext());
                }
                final List<String> salesRepIds, salesRepNames;
                salesRepIds = new ArrayList<>();
                salesRepNames = new ArrayList<>();
                salesRepNames.add("Choose Sales Rep");
                salesRepIds.add("0");


                // Warehouses keep table order behind a "Choose Warehouse" placeholder, which the
                // submit check treats as no choice.
                warehouseNames = new ArrayList<>();
                warehouseIds = new ArrayList<>();
                warehouseNames.add("Choose Warehouse");
                warehouseIds.add("0");
                orderCursor = db1.rawQuery("select * from warehouse ;", null);
                Log.d("Warehouse LIST", DatabaseUtils.dumpCursorToString(orderCursor));
                if (orderCursor != null && orderCursor.moveToFirst()) {
                    do {
                        warehouseNames.add(orderCursor.getString(orderCursor.getColumnIndex("warehouse_name")));
                        warehouseIds.add(orderCursor.getString(orderCursor.getColumnIndex("warehouse_id")));
                    } while (orderCursor.moveToNext());
                }

                productNames = new ArrayList<>();
                productIds = new ArrayList<>();
                productImages = new ArrayList<>();
                productPrices = new ArrayList<>();
                productTaxFlags = new ArrayList<>();
                productUpcs = new ArrayList<>();
                productDescriptions = new ArrayList<>();
                productNames.add("Choose Product");
                productIds.add("0");
                productImages.add("null");
                productPrices.add("0");
                productTaxFlags.add("0");
                productUpcs.add("0");
                productDescriptions.add("");
                // Products are sorted by name so positions in the picker follow the alphabet; the
                // scan handler uses the same ordering.
                orderCursor = db1.rawQuery("select * from all_product ORDER BY all_product_name ASC ;", null);
                if (orderCursor != null && orderCursor.moveToFirst()) {
                    do {
                        productNames.add(orderCursor.getString(orderCursor.getColumnIndex("all_product_name")));
                        productIds.add(orderCursor.getString(orderCursor.getColumnIndex("all_product_id")));
                        productImages.add(orderCursor.getString(orderCursor.getColumnIndex("all_product_img")));
                        productPrices.add(orderCursor.getString(orderCursor.getColumnIndex("all_product_price")));
                        productTaxFlags.add(orderCursor.getString(orderCursor.getColumnIndex("all_istax")));
                        productUpcs.add(orderCursor.getString(orderCursor.getColumnIndex("all_upsc")));
                        productDescriptions.add(orderCursor.getString(orderCursor.getColumnIndex("all_description")));
                    } while (orderCursor.moveToNext());
                }
            }
        } finally {
            dbHelper1.close();
        }
        // Opens a searchable customer list over customerNames, which is disabled when the screen
        // opened for a known order.
        findViewById(R.id.tv_customerInSp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_GenerateInvoiceRoute.this);
                View customView = getLayoutInflater().inflate(R.layout.activity_searchdislog, null);
                AlertDialog.Builder params = builder;
                params.setView(customView);
                params.setCancelable(false);
                // The dialog cannot be cancelled by tapping outside; only the close icon or a
                // selection dismisses it.
                final AlertDialog alert = androidx.activity.ScreenUtils.showDialog(builder, false);

                AppCompatImageView close = customView.findViewById(R.id.close);
                ListView listView = customView.findViewById(R.id.list);
                EditText searchView = customView.findViewById(R.id.searchBox);
                AppCompatTextView noRecordView = customView.findViewById(R.id.txt_no_record);

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, customerNames);
                arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                listView.setAdapter(arrayAdapter);

                // A one-element array, so a position stored in it by the click listener is visible
                // to any code holding the same array.
                final int[] selectedPosition = new int[1];
                listView.setOnItemClickListener(new GenerateInvoiceItemClickListener(
                        Activity_GenerateInvoiceRoute.this,
                        arrayAdapter,
                        selectedPosition,
                        alert
                ));

                // StopSearchWatcher filters the shared adapter as the user types and controls the
                // no-record label.
                searchView.addTextChangedListener(new StopSearchWatcher(arrayAdapter, noRecordView));
                close.setOnClickListener(new CloseDialogClickListenerA(alert));
            }
        });

        findViewById(R.id.tv_OrderInSp).setVisibility(View.GONE);
        findViewById(R.id.discountLL).setVisibility(View.GONE);

        // contains is a substring test and the loop does not stop at a match, so the last order id
        // containing orderId sets the selection.
        if (In_Flag.equals("1")) {
            for (int i = 0; i < orderIds.size(); i++) {
                if (orderIds.get(i).contains(orderId)) {
                    selectedOrderNumber = orderNumbers.get(i);
                    selectedOrderId = orderIds.get(i);
                    System.out.println("str_OrderNum---" + selectedOrderNumber);
                    System.out.println("str_OrderId---" + selectedOrderId);
                    orderTextView.setText(selectedOrderNumber);
                }
            }
            customerTextView.setEnabled(false);
        }
        // Runs in every case, with whatever orderId the extras supplied, or "0" without extras.
        loadPresale(orderId);

        paymentMethodNames = new ArrayList<>();
        paymentMethodNames.add("Cash");
        paymentMethodNames.add("Check");
        paymentTypeIds = new ArrayList<>();
        paymentTypeIds.add("4e142367-5f99-4aa7-99ed-931756978ee5");
        paymentTypeIds.add("7e1c2265-33c4-4f38-a1b3-55a80662a99c");

        ArrayAdapter<String> arrayAdapterFulfillment = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, paymentMethodNames);
        arrayAdapterFulfillment.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        fulfillmentSpinner.setAdapter(arrayAdapterFulfillment);
        // Position indexes both parallel lists, keeping paymentMethod and paymentTypeId matched.
        fulfillmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentMethod = paymentMethodNames.get(position);
                paymentTypeId = paymentTypeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> arrayAdapterWarehouse = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, warehouseNames);
        arrayAdapterWarehouse.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        warehouseSpinner.setAdapter(arrayAdapterWarehouse);
        // Selection only updates warehouseName, which the submit check compares against the
        // placeholder.
        warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                warehouseName = warehouseNames.get(position);
                String warehouseId = warehouseIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The watchers are attached last, after the lists, spinners and totals they can reach
        // through the activity exist.
        discountEdit.addTextChangedListener(new DiscountWatcher(Activity_GenerateInvoiceRoute.this));

        shippingChargeEdit.addTextChangedListener(new ChargeWatcher(Activity_GenerateInvoiceRoute.this));

        taxEdit.addTextChangedListener(new TaxWatcher(Activity_GenerateInvoiceRoute.this));

    }// end onCreate

    /**
     * Logs the message in 3000-character chunks by recursing on the remainder, so 7000 characters
     * log as 3000, 3000 and 1000. Every chunk goes under the Invoicejson tag.
     */
    public final void logLong(String message, String tag) {
        final int chunkSize = 3000;
        if (message.length() > chunkSize) {
            Log.i("Invoicejson", message.substring(0, chunkSize));
            logLong(message.substring(chunkSize), "Invoicejson");
        } else {
            Log.i("Invoicejson", message);
        }
    }

    {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Builds M/d/yyyy text without zero padding, adding 1 to the zero-based month, so month index
     * 2 and day 5 give "3/5/" plus the year. The lenient MM/dd/yyyy parse accepts those single
     * digits before invoiceDate is rebuilt.
     */
    public final DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String dateStr = "" + ((selectedMonth + 1)) + "/" + selectedDay + "/" + selectedYear;
            orderDateView.setText(dateStr);
            DateFormat webDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date date = webDateFormat.parse(orderDateView.getText().toString());
                invoiceDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Same flow as the order-date listener, but it writes deliveryDateView and pricingDate.
     */
    public final DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String dateStr = "" + ((selectedMonth + 1)) + "/" + selectedDay + "/" + selectedYear;
            deliveryDateView.setText(dateStr);
            DateFormat webDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date date = webDateFormat.parse(deliveryDateView.getText().toString());
                pricingDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Builds a picker for a legacy dialog id. Both start at the date captured in onCreate, and the
     * minimum of now minus one second keeps today selectable while blocking earlier days. Unknown
     * ids return null.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID1:
                Calendar date = Calendar.getInstance();
                date.add(Calendar.MONTH, 2);
                DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener1, year, month, day);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return dialog;

            case DATE_PICKER_ID2:
                DatePickerDialog dialog2 = new DatePickerDialog(this, datePickerListener2, year, month, day);
                dialog2.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return dialog2;
        }
        return null;
    }



    /**
     * Defers to the default behaviour, which finishes the activity without any unsaved-invoice
     * prompt.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Recomputes every total from lineItems in two passes: all items for subTotal and taxable
     * items for selectedTotal. For example, 2 × 5.00 taxable plus 1 × 3.00 untaxed gives subTotal
     * 13.00 and selectedTotal 10.00. With 10% discount (1.30), shipping 2.00 and an 8% tax on a
     * taxable customer (0.80), the grand total is 14.50.
     */
    public final void recalculateTotals() {
        if (lineItems.size() > 0) {
            itemsList.setVisibility(View.VISIBLE);
            emptyRecordView.setVisibility(View.GONE);
        } else {
            itemsList.setVisibility(View.GONE);
            emptyRecordView.setVisibility(View.VISIBLE);
        }
        subTotal = 0.00;
        selectedTotal = 0.00;
        for (int i = 0; i < lineItems.size(); i++) {
            double price = Double.valueOf(lineItems.get(i).price);
            double total = price * Double.valueOf(lineItems.get(i).quantity);
            subTotal = subTotal + total;
        }

        for (int i = 0; i < lineItems.size(); i++) {
            if (lineItems.get(i).taxable.equals("true")) {
                double price = Double.valueOf(lineItems.get(i).price);
                double total = price * Double.valueOf(lineItems.get(i).quantity);
                selectedTotal = selectedTotal + total;
            }
        }
        subTotalView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(subTotal));


        // runOnUiThread runs this at once when already on the UI thread, or posts it otherwise, so
        // the views are only touched on the main thread.
        runOnUiThread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {

            if (!app.sync.AppUtils.isEmpty(discountEdit)) {
                discountAmount = subTotal * Activity_CreateOrder.amount(discountEdit) / 100;
                discountView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(discountAmount));
            } else {
                discountAmount = 0;
            }
            // Shipping is a flat amount taken from the field, unlike discount and tax, which are
            // percentages.
            if (!app.sync.AppUtils.isEmpty(shippingChargeEdit)) {
                shippingCharge = Activity_CreateOrder.amount(shippingChargeEdit);
                shippingChargeView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(shippingCharge));
            } else {
                shippingCharge = 0;
            }
            // When customerTaxable is not "true", taxAmount keeps whatever value it last held and
            // still goes into the grand total.
            if (customerTaxable.equals("true")) {
                if (!app.sync.AppUtils.isEmpty(taxEdit)) {
                    taxAmount = Activity_CreateOrder.amount(taxEdit) * selectedTotal / 100;
                    taxView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(taxAmount));
                } else {
                    taxAmount = 0.00;
                }
            }

        grandTotal = subTotal + taxAmount + shippingCharge - discountAmount;


        payableAmountView.setText( Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(grandTotal));


            }
        });
    }

    /**
     * Shows the loading dialog, then posts the invoice JSON with the user token;
     * GenerateInvoiceCallback handles the response with the activity and the sync timestamp. An
     * IOException is only printed.
     */
    public static void createInvoices(Activity_GenerateInvoiceRoute activity, String json, String syncDate) {
        activity.progressDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken( "https://api.delivery-service.example/service/api/v1/order/invoice", json, activity.userToken, new GenerateInvoiceCallback(activity, syncDate));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the presale data for the given order id, bypassing the server cache, and
     * RouteProductsCallback handles the reply. The parameter shadows the selectedOrderId field.
     * The dialog is dismissed here only when the call throws IOException.
     */
    public final void loadPresale(String selectedOrderId) {
        progressDialog.show();
        try {
            System.out.println("Selected_routedayid:" + routeDayId);
            ApiRequests.getInstance().postWithToken( "https://api.delivery-service.example/service/api/v1/order/presale/" + selectedOrderId + "?BypassCache=true", userToken, new RouteProductsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                System.out.println("progress dismissed");
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to super.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            String barcode=scanResult.getContents();
            // Null contents mean the user backed out of the scanner.
            if (barcode == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            }
            else
            {
                AppUtils.getInstance().showProgress(Activity_GenerateInvoiceRoute.this);
                DatabaseHelper dbHelper = new DatabaseHelper(Activity_GenerateInvoiceRoute.this);
                dbHelper.getWritableDatabase();
                String all_product_name = "null", all_product_id="",all_istax="",all_product_price="0",all_product_upsc="0";
                String all_productsassets_file = "null";
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                try {

                    // Every product row is compared with the barcode; if several share the code,
                    // the last match sets the name, id, price and tax fields.
                    SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM all_product");
                    long count = statement.simpleQueryForLong();
                    if (count > 0) {
                        String projectQuery = "select * from all_product ORDER BY all_product_name ASC ;";
                        Cursor projectCursor = db.rawQuery(projectQuery, null);
                        if (projectCursor != null) {
                            if (projectCursor.moveToFirst()) {
                                do {
                                    if(barcode.equals(projectCursor.getString(projectCursor.getColumnIndex("all_upsc"))))
                                    {
                                        all_product_name = projectCursor.getString(projectCursor.getColumnIndex("all_product_name"));
                                        all_product_id = projectCursor.getString(projectCursor.getColumnIndex("all_product_id"));
                                        all_product_price = projectCursor.getString(projectCursor.getColumnIndex("all_product_price"));
                                        all_istax = projectCursor.getString(projectCursor.getColumnIndex("all_istax"));
                                        all_product_upsc = projectCursor.getString(projectCursor.getColumnIndex("all_upsc"));
                                        projectCursor.getString(projectCursor.getColumnIndex("all_description"));
                                        // The image comes from the Productsassets table: the file
                                        // of the asset marked default, or the text "null" when the
                                        // product has no asset rows.
                                        DatabaseAccess db2 = new DatabaseAccess(this);
                                        db2.openDatabase();
                                        Cursor projectssscursor;
                                        try
                                        {
                                            projectssscursor = db2.queryByColumn("Productsassets", "Products_assets_productid",all_product_id);
                                            if (projectssscursor.moveToFirst()) {
                                                do {
                                                    String defaultValue = projectssscursor.getString(projectssscursor.getColumnIndex("Products_assets_default"));
                                                    if (defaultValue.equals("true")) {
                                                        all_productsassets_file = projectssscursor.getString(projectssscursor.getColumnIndex("Products_assets_file"));
                                                    }
                                                } while (projectssscursor.moveToNext());
                                            }
                                            int count2 = projectssscursor.getCount();
                                            if (count2 == 0) {
                                                all_productsassets_file ="null";
                                            }
                                        } finally {
                                            db2.closeDatabase();
                                        }
                                    }

                                } while (projectCursor.moveToNext());

                                // If the scanned product is already listed, its quantity text goes
                                // up by one ("3" becomes "4") and no row is added; otherwise a new
                                // row is added with quantity "1".
                                boolean isExist = true;
                                if (lineItems.size() > 0) {
                                    for (int i = 0; i < lineItems.size(); i++) {
                                        if (lineItems.get(i).productId.equals(all_product_id)) {
                                            int Qnty = Integer.parseInt(lineItems.get(i).quantity) + Integer.parseInt("1");
                                            lineItems.get(i).quantity = String.valueOf(Qnty);
                                            isExist = false;
                                            break;
                                        } else {
                                            isExist = true;
                                        }
                                    }
                                }
                                // No barcode match leaves the name as "null", which shows a toast
                                // and blocks adding a row.
                                if (all_product_name.equals("null")) {
                                    Toast.makeText(this, "Product Not found for this BarCode!", Toast.LENGTH_SHORT).show();
                                    isExist = false;
                                }

                                if (isExist) {
                                    String baseAmount = String.valueOf(Double.valueOf(all_product_price) * Double.valueOf("0"));
                                    // New rows start with the literal "null" as the first
                                    // argument, and quantity "1".
                                    lineItems.add(new RouteInvoiceItem("null", all_product_name, all_productsassets_file, "1", all_product_price, all_product_id, all_istax, all_product_upsc));
                                }

                                // The adapter is refreshed before the totals are recalculated, so
                                // the list and the totals both reflect the scan.
                                itemAdapter.notifyDataSetChanged();
                                recalculateTotals();
                                runOnUiThread(new ServiceRefreshFinishTask());
                            }
                        }
                    }

                } finally {
                    // The helper is closed in finally, even if a lookup throws.
                    dbHelper.close();
                }
            }



        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

}// end Activity
