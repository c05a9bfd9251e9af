/*
 * Runs the main orders screen: it reads the signed-in user and the tenant's settings into static
 * fields, then fills the order list from the local orders table. loadOrders queries with the
 * current status filter and sort column, and points the adapter at the full list. searchOrders
 * narrows that list in memory, and the spinner and sort sheet both lead back to loadOrders.
 * onCreate must run loadSettings before it binds views and sends requests, because the WMS menu
 * and the token used by the requests come from there. OrdersAdapter draws the rows, and
 * HistoryLogoCallback passes the logo answer back to the UI thread.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.OrderItem;
import app.order.sync.HistoryLoadedTask;
import app.order.sync.KpiCallback;
import app.order.sync.ResetFilterClickListener;
import app.order.sync.ShowLoaderTask;
import app.order.sync.UserSignatureCallback;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;
import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The home screen: the orders of the local database (filled by the master sync), with search,
 * status filter and sort, the order actions of each row, and the bottom bar to customers and
 * invoices. It also reads the tenant's settings from the synced tables into the static fields
 * the other screens read.
 */
public class Activity_OrdersHistory extends BaseActivity {
    /**
     * Index at which the screen's layout is added to the content container; 0 puts it first.
     */
    public static final int DEFAULT_CODE = 0;

    // The settings below are set by loadSettings from the synced tables. Several screens read one
    // setting under different names; each name holds the value in the form its readers compare.

    /** Symbol of the tenant's currency (first row of the currency table). */
    public static String currencySymbol = "$";
    /**
     * setCurrencySymbol writes these together with currencySymbol, so all four always hold the
     * same symbol.
     */
    public static String currencyPrefix = "$";
    public static String currency = "$";
    public static String priceLabel = "$";
    /** Setting "tax": "1" shows the tax fields of items and the customer's tax section. */
    public static String taxEnabled = "0";
    public static String taxSetting = "0";
    public static String taxFlag = "0";
    public static String taxEnabledFlag = "0";
    public static String showTax = "0";
    public static String customerTaxFlag = "0";
    /** Setting "priceedit": "1" lets the unit price of an item be edited. */
    public static String priceEditable = "0";
    public static String priceEditFlag = "0";
    public static String allowPriceEdit = "0";
    public static String priceEditSetting = "0";
    /**
     * statusFlag is also written from the "priceedit" setting, not from any status.
     */
    public static String statusFlag = "0";
    /**
     * Setting "stockvalidation": what happens when a quantity exceeds the stock, "None", "Warning"
     * or "Error".
     */
    public static String quantityLimitMode = "none";
    /**
     * The lowercase copies of the stock validation, for example "warning"; discountMode is written
     * from "stockvalidation" as well. The capitalised copies below hold "Warning".
     */
    public static String discountMode = "none";
    public static String discountType = "None";
    public static String stockValidation = "None";
    public static String stockCheckMode = "None";
    public static String quantityCheckStatus = "none";
    public static String stockCheck = "none";
    public static String resultStatus = "None";
    /** "true" when the stock validation is not "None". */
    public static String quantityCheck = "false";
    public static String quantityLimitCheck = "false";
    public static String stockWarningEnabled = "false";
    /**
     * yetToPickCount receives the same "true"/"false" check as quantityCheck.
     */
    public static String yetToPickCount = "false";
    /** Configuration "wh-stock_tracking-enable": the products' stock is tracked per warehouse. */
    public static String warehouseTracking = "false";
    /**
     * Copies of the stock tracking configuration value. All four stay "false" when the config
     * table has no such row.
     */
    public static String productQueryScope = "false";
    public static String productQuery = "false";
    public static String stockTracking = "false";
    /** "true" when the tenant's "AddinList" holds "MultiWarehouse": items need a warehouse. */
    public static String warehouseFlag = "false";
    /** The warehouse management module (preference "WMS"): pick counts and WMS shipping. */
    public static String wmsEnabled = "false";
    /**
     * Mirrors the WMS preference exactly, so it is "true" whenever wmsEnabled is.
     */
    public static String shipmentDeliverHidden = "false";
    /** Setting "PresaleTemplatePreview": the HTML of the presale order document. */
    public static String presaleTemplate = "null";
    /** Token of the signed-in user. */
    public static String authToken = "";
    /**
     * loadSettings sets authToken, accessToken and token to the same user token; token is read
     * straight from the user row.
     */
    public static String accessToken = "";
    public static String token = "";
    /** The refresh button; a finished "OrderRefresh" sync clicks it to reload the list. */
    public static View refreshButton;
    public static String lastTapped = "null";

    /**
     * signId comes from the user row's SignID column and is sent with the signature request in
     * onCreate. All four stay empty without a user row.
     */
    public String userId = "", userEmail = "", email = "", signId = "";
    /**
     * All three get the same creation-time text in onCreate.
     */
    public String currentDateTime, timestamp, modifiedOn;
    /**
     * Read from "OhPreferences" by loadSettings; each is empty when nothing is stored.
     */
    public String userSignature = "";
    public String companyLogo = "";
    public DatabaseAccess database;
    public AlertDialog loadingDialog;
    /**
     * The full result of the last load. filteredOrders is replaced by every search, and the
     * adapter points at one list or the other.
     */
    public final ArrayList<OrderItem> orders = new ArrayList<>();
    public ArrayList<OrderItem> filteredOrders = new ArrayList<>();
    public OrdersAdapter ordersAdapter;
    public RecyclerView ordersRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public SearchView searchView;
    public View noOrdersView;
    public AppCompatTextView orderCountText;
    public AppCompatTextView firstKpiText, secondKpiText, thirdKpiText;
    public AppCompatSpinner statusSpinner;
    /**
     * Position i in this list is position i in the status spinner, because the spinner's adapter
     * is built from it.
     */
    public final ArrayList<String> statusOptions = new ArrayList<>();
    /** Status the list is filtered by; "All" shows every order. */
    public String currentFilter = "All";
    /**
     * Index 0 is always the placeholder "Select Reason", which matches the initial selectedReason.
     */
    public final ArrayList<String> cancelReasons = new ArrayList<>();
    public String selectedReason = "Select Reason";
    public AppCompatSpinner cancelReasonSpinner;
    /** The chosen sort option, and the column and direction the list query orders by. */
    public String sortOption = "OrderNum_DESC";
    public String sortColumn = "ordernumber";
    /**
     * The spaces matter because sortOrder is joined straight after sortColumn. The default gives
     * "order by ordernumber DESC ;".
     */
    public String sortOrder = " DESC ";
    /** "true" while the sort sheet may be opened; it is "false" while the sheet is up. */
    public String sortApplied = "true";

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.activity_orders_history, null, false);
        contentLayout.addView(rootView, DEFAULT_CODE);
        BaseActivity.titleText.setText("Orders");
        BaseActivity.headerView.setVisibility(View.VISIBLE);
        AppUtils.initialize(this);

        // The loading dialog is built before any load, so the tasks started by loadOrders can use
        // it.
        loadingDialog = ScreenParts.loadingDialog(this);

        // One timestamp is shared by the three fields, so they always match.
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        timestamp = currentDateTime;
        modifiedOn = currentDateTime;

        // Must come first: the WMS check and the token used for the server requests below both
        // depend on values it sets.
        loadSettings();

        ordersRecycler = findViewById(R.id.rc_OrderList);
        swipeRefresh = findViewById(R.id.swipe);
        searchView = findViewById(R.id.search_Orderview);
        noOrdersView = findViewById(R.id.txt_noOrders);
        orderCountText = findViewById(R.id.orderCount_tv);
        firstKpiText = findViewById(R.id.kpiAll_tv);
        secondKpiText = findViewById(R.id.kpiFulfilled_tv);
        thirdKpiText = findViewById(R.id.kpiYetToFulfill_tv);
        statusSpinner = findViewById(R.id.orderStatus_sp);
        refreshButton = findViewById(R.id.refresh_img);

        // The adapter starts on the orders list that loadOrders fills.
        ordersAdapter = new OrdersAdapter(orders);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(this));
        ordersRecycler.setAdapter(ordersAdapter);
        // Row taps go to OrderRowBinder, which wires the tapped row's number, edit and menu views.
        ordersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, ordersRecycler, new OrderRowBinder(this)));

        findViewById(R.id.createOrder_img).setOnClickListener(v -> startActivity(new Intent(Activity_OrdersHistory.this, Activity_CreateOrder.class)));
        findViewById(R.id.offlineSync_img).setOnClickListener(v -> startActivity(new Intent(Activity_OrdersHistory.this, Activity_OfflineSync.class)));
        // A refresh keeps the current status filter and sort.
        refreshButton.setOnClickListener(v -> loadOrders(Activity_OrdersHistory.this, currentFilter));
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe indicator is hidden at once, because loadOrders runs to completion on this
            // thread.
            swipeRefresh.setRefreshing(false);
            loadOrders(Activity_OrdersHistory.this, currentFilter);
        });

        ScreenParts.bindBottomBar(this);
        ScreenParts.onSearch(this, searchView, this::searchOrders);

        // The options are loaded before the listener is set. When the spinner first reports
        // position 0, "All" equals currentFilter, so no second load happens.
        loadStatusOptions();
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String status = statusOptions.get(i);
                // Choosing the status already shown does not reload; any other choice calls
                // loadOrders, which also stores it as currentFilter.
                if (!status.equals(currentFilter)) {
                    loadOrders(Activity_OrdersHistory.this, status);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.sort_img).setOnClickListener(v -> showSortSheet());
        // With the warehouse management module on, the header's menu icon opens its screens.
        if (wmsEnabled.equals("true")) {
            toolbarMenuView.setVisibility(View.VISIBLE);
            toolbarMenuView.setOnClickListener(v -> showWarehouseMenu(v));
        }
        // The header's view icon opens the sales returns.
        toolbarActionView.setVisibility(View.VISIBLE);
        toolbarActionView.setContentDescription("Sales Returns");
        // The sales returns screen is started by its class name, so this file does not refer to
        // that class directly.
        toolbarActionView.setOnClickListener(v -> startActivity(new Intent().setClassName(this, "com.example.arcomdriver.salesreturn.ActivitySalesHistory")));

        loadCancelReasons();
        // The initial load shows every status in the default order, newest number first.
        loadOrders(this, "All");

        // KPI counts, company logo and the user's signature come from the server.
        try {
            // All three requests sit in one try block, so an IOException from an earlier call
            // skips the later ones. Each answer goes to its own callback.
            ApiRequests.getPersistence("073664b1-cd21-46a5-8514-6f4bbfbcfef1", token, new KpiCallback(this));
            ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/common/alluploadedfilesdata?foldername=Company&aggregateid=", token, new HistoryLogoCallback(this));
            ApiRequests.getUploadedSignatures(signId, token, new UserSignatureCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the signed-in user and the tenant's settings from the synced tables.
     */
    @SuppressLint("Range")
    public final void loadSettings() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // Opening the database writable first lets the helper create or upgrade it before the
        // reads below.
        dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first user row is used. Without one, the fields keep their earlier values.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                userEmail = user.getString(user.getColumnIndex("Email"));
                signId = user.getString(user.getColumnIndex("SignID"));
            }
            user.close();
            // Copied after the user read, so every token field holds the same value, which is ""
            // when no user row exists.
            authToken = token;
            accessToken = token;
            email = userEmail;

            // Only the first currency row is used; without one, the symbols stay "$".
            Cursor currencyCursor = db.rawQuery("select currency_symbol from currency ;", null);
            if (currencyCursor.moveToFirst()) {
                setCurrencySymbol(currencyCursor.getString(0));
            }
            currencyCursor.close();

            // Each row is a name and value pair. Names not listed below are ignored, and a later
            // row with the same name overwrites an earlier one.
            Cursor settings = db.rawQuery("select * from invoiceformat ;", null);
            if (settings.moveToFirst()) {
                do {
                    String name = settings.getString(settings.getColumnIndex("invoice_name"));
                    String value = settings.getString(settings.getColumnIndex("invoice_value"));
                    if (name.equals("tax")) {
                        taxEnabled = value;
                        taxSetting = value;
                        taxFlag = value;
                        taxEnabledFlag = value;
                        showTax = value;
                        customerTaxFlag = value;
                    } else if (name.equals("priceedit")) {
                        priceEditable = value;
                        priceEditFlag = value;
                        allowPriceEdit = value;
                        priceEditSetting = value;
                        statusFlag = value;
                    } else if (name.equals("stockvalidation")) {
                        setStockValidation(value);
                    } else if (name.equals("AddinList")) {
                        // Example: "Invoice,MultiWarehouse" gives "true", while a null value or a
                        // list without that word gives "false".
                        warehouseFlag = String.valueOf(value != null && value.contains("MultiWarehouse"));
                    } else if (name.equals("PresaleTemplatePreview")) {
                        presaleTemplate = value;
                    }
                } while (settings.moveToNext());
            }
            settings.close();

            Cursor config = db.rawQuery("select * from config where config_name = ? ;", new String[]{"wh-stock_tracking-enable"});
            if (config.moveToFirst()) {
                // Only the first matching config row is used.
                String tracking = config.getString(config.getColumnIndex("config_value"));
                warehouseTracking = tracking;
                productQueryScope = tracking;
                productQuery = tracking;
                stockTracking = tracking;
            }
            config.close();
        } finally {
            dbHelper.close();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to false when it has never been stored.
        boolean wms = preferences.getBoolean("WMS", false);
        wmsEnabled = String.valueOf(wms);
        shipmentDeliverHidden = String.valueOf(wms);
        SharedPreferences oh = getSharedPreferences("OhPreferences", Context.MODE_PRIVATE);
        companyLogo = oh.getString("CmpLogo", "");
        userSignature = oh.getString("UserSig", "");
    }

    /** The warehouse management screens, by title and class name, in the menu's order. */
    public static final String[][] WAREHOUSE_SCREENS = {
            {"Warehouses", "com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList"},
            {"Purchase Orders", "com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList"},
            {"Goods Received", "com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList"},
            {"Pick", "com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList"},
            {"Pack", "com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList"},
            {"Ship", "com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList"},
            {"Inventory Adjustment", "com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList"},
            {"Inventory Transfer", "com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList"}};

    /** Opens a menu of the warehouse screens at the view; picking one starts it. */
    public final void showWarehouseMenu(View anchor) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(this, anchor);
        for (int i = 0; i < WAREHOUSE_SCREENS.length; i++) {
            // Each item's id and order are its index in WAREHOUSE_SCREENS, so the click handler
            // maps the id straight back to the row.
            menu.getMenu().add(0, i, i, WAREHOUSE_SCREENS[i][0]);
        }
        menu.setOnMenuItemClickListener(item -> {
            // The screen is started by its class name from the table.
            startActivity(new Intent().setClassName(this, WAREHOUSE_SCREENS[item.getItemId()][1]));
            return true;
        });
        menu.show();
    }

    public static void setCurrencySymbol(String symbol) {
        // Keeps all four currency fields equal.
        currencySymbol = symbol;
        currencyPrefix = symbol;
        currency = symbol;
        priceLabel = symbol;
    }

    /**
     * Each reader compares its own spelling: "none"/"error" or "None"/"Error".
     */
    public static void setStockValidation(String value) {
        // Null, the text "null" and "" all become "none", so lower is never empty and charAt(0)
        // below cannot fail. Example: "WARNING" gives lower "warning" and capital "Warning".
        String lower = value == null || value.equals("null") || value.isEmpty() ? "none" : value.toLowerCase();
        String capital = Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
        quantityLimitMode = lower;
        discountMode = lower;
        quantityCheckStatus = lower;
        stockCheck = lower;
        discountType = capital;
        stockValidation = capital;
        stockCheckMode = capital;
        resultStatus = capital;
        // "true" for any value other than "none"; for example "Error" gives "true", and a missing
        // value gives "false".
        String check = String.valueOf(!lower.equals("none"));
        quantityCheck = check;
        quantityLimitCheck = check;
        stockWarningEnabled = check;
        yetToPickCount = check;
    }

    /**
     * Fills the status filter with "All" and every status the stored orders have.
     */
    public final void loadStatusOptions() {
        statusOptions.clear();
        // "All" is always at position 0, which is why loadOrders treats it as "no filter".
        statusOptions.add("All");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Each status appears once, in alphabetical order, and the text "null" and empty
            // statuses are left out. Example: "Open", "Cancelled", "Open" gives the options "All",
            // "Cancelled", "Open".
            Cursor cursor = db.rawQuery("select distinct submitstatus from orders order by submitstatus ;", null);
            if (cursor.moveToFirst()) {
                do {
                    String status = cursor.getString(0);
                    if (!status.equals("null") && !status.isEmpty()) {
                        statusOptions.add(status);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            dbHelper.close();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a new adapter makes the spinner select position 0, which is "All".
        statusSpinner.setAdapter(adapter);
    }

    /**
     * The cancel dialog's reasons: a placeholder first, then the synced cancel reasons.
     */
    public final void loadCancelReasons() {
        // Clearing first keeps a repeated call from adding the reasons twice.
        cancelReasons.clear();
        cancelReasons.add("Select Reason");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            ScreenParts.addRows(db, "select cancelreason_name from cancelreason ;", new String[]{"cancelreason_name"}, cancelReasons);
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Reloads the orders with the given status ("All" for every order), ordered by sortColumn and
     * sortOrder, and shows them.
     */
    @SuppressLint("Range")
    public static void loadOrders(Activity_OrdersHistory history, String filter) {
        // currentFilter is stored before the query, so the spinner's equality check and the
        // refresh button both see the new status.
        history.currentFilter = filter;
        history.orders.clear();
        // The search result is emptied too, so no rows from before the reload stay in it.
        history.filteredOrders.clear();
        DatabaseHelper dbHelper = new DatabaseHelper(history);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Declared outside the try block so that it can be passed to HistoryLoadedTask and closed
        // below.
        Cursor cursor;
        try {
            // sortColumn and sortOrder only ever hold the fixed names set by the sort options.
            cursor = db.rawQuery("select o.order_id as orderId, o.ordernumber as ordernumber, o.creratedon as orderDate,"
                    + " o.submitstatus as orderStatus, o.totalamount as totalamount, o.cancellationreason as cancellationreason,"
                    + " o.customerid as customerid,"
                    + " ifnull((select c.customername from customer c where c.Id = o.customerid limit 1), '') as customername"
                    + " from orders o where (? = 'All' or o.submitstatus = ?)"
                    + " order by " + history.sortColumn + history.sortOrder + " ;", new String[]{filter, filter});
            // The filter is bound twice: "All" passes the first test for every row, and any other
            // value keeps only rows with that submitstatus. customername comes back as '' instead
            // of null when no customer matches.
            if (cursor.moveToFirst()) {
                do {
                    history.orders.add(new OrderItem(
                            cursor.getString(cursor.getColumnIndex("ordernumber")),
                            cursor.getString(cursor.getColumnIndex("orderDate")),
                            cursor.getString(cursor.getColumnIndex("customername")),
                            cursor.getString(cursor.getColumnIndex("totalamount")),
                            cursor.getString(cursor.getColumnIndex("orderStatus")),
                            cursor.getString(cursor.getColumnIndex("cancellationreason")),
                            "",
                            cursor.getString(cursor.getColumnIndex("orderId")),
                            cursor.getString(cursor.getColumnIndex("customerid")),
                            false));
                } while (cursor.moveToNext());
            }
        } finally {
            dbHelper.close();
        }
        // The adapter is pointed back at the full list, even when a search had narrowed it.
        history.ordersAdapter.items = history.orders;
        history.ordersRecycler.setVisibility(View.VISIBLE);
        // With rows, HistoryLoadedTask is posted. With none, the count is set to "0", the adapter
        // is notified, and ShowLoaderTask is posted.
        if (history.orders.size() > 0) {
            history.runOnUiThread(new HistoryLoadedTask(history, cursor));
        } else {
            history.orderCountText.setText("0");
            history.ordersAdapter.notifyDataSetChanged();
            history.runOnUiThread(new ShowLoaderTask(history));
        }
        // Both tasks run at once on the UI thread, where the list is always reloaded.
        cursor.close();
        // A search typed before the reload is applied again to the new rows.
        String query = history.searchView.getQuery().toString();
        if (!query.isEmpty()) {
            history.searchOrders(query);
        }
    }

    /**
     * Shows the orders whose number or customer name contains the text; an empty text shows all.
     */
    public final void searchOrders(String text) {
        // Both sides are lowercased, so the match ignores case. Example: "ab" matches the order
        // number "AB-102".
        String query = text.toLowerCase();
        ArrayList<OrderItem> found = new ArrayList<>();
        // For empty text, found stays empty and the adapter is given the full orders list instead.
        if (!query.isEmpty()) {
            for (OrderItem order : orders) {
                if (order.orderNumber.toLowerCase().contains(query) || order.customerName.toLowerCase().contains(query)) {
                    found.add(order);
                }
            }
        }
        filteredOrders = found;
        ordersAdapter.items = query.isEmpty() ? orders : filteredOrders;
        ordersAdapter.notifyDataSetChanged();
        // The empty message and the list swap visibility on the adapter's current list, filtered
        // or full.
        boolean empty = ordersAdapter.items.isEmpty();
        ordersRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noOrdersView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * The sort sheet: eight options, the current one checked; the close icon resets to the
     * default order (number, newest first).
     */
    public final void showSortSheet() {
        // Stops a second tap from opening another sheet while one is up; this method never sets
        // the flag back to "true".
        if (!sortApplied.equals("true")) {
            return;
        }
        sortApplied = "false";
        final BottomSheetDialog sortDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.activity_sortlalert, null);
        sortDialog.setContentView(dialogView);
        // The sheet is not cancelable, so only its own controls close it.
        sortDialog.setCancelable(false);

        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum_stv)).setText("Order Number#(Newest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum2_stv)).setText("Order Number#(Oldest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum3_stv)).setText("Customer Name (A-Z)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum4_stv)).setText("Customer Name (Z-A)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum5_stv)).setText("Order Date (Newest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum6_stv)).setText("Order Date (Oldest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum7_stv)).setText("Order status (A-Z)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum8_stv)).setText("Order status (Z-A)");

        AppCompatRadioButton numberNew = dialogView.findViewById(R.id.rb_orderNumberNew);
        AppCompatRadioButton numberOld = dialogView.findViewById(R.id.rb_orderNumberOld);
        AppCompatRadioButton nameAz = dialogView.findViewById(R.id.rb_CustNameAZ);
        AppCompatRadioButton nameZa = dialogView.findViewById(R.id.rb_CustNameZA);
        AppCompatRadioButton dateNew = dialogView.findViewById(R.id.rb_orderDateNew);
        AppCompatRadioButton dateOld = dialogView.findViewById(R.id.rb_orderDateOld);
        AppCompatRadioButton statusAz = dialogView.findViewById(R.id.rb_orderStatusNew);
        AppCompatRadioButton statusZa = dialogView.findViewById(R.id.rb_orderStatusOld);
        // Exactly the radio button that matches sortOption is checked; an unknown sortOption
        // leaves none checked.
        numberNew.setChecked(sortOption.equals("OrderNum_DESC"));
        numberOld.setChecked(sortOption.equals("OrderNum_ASC"));
        nameAz.setChecked(sortOption.equals("CustomerName_ASC"));
        nameZa.setChecked(sortOption.equals("CustomerName_DESC"));
        dateNew.setChecked(sortOption.equals("OrderDateNew_DESC"));
        dateOld.setChecked(sortOption.equals("OrderDateOld_ASC"));
        statusAz.setChecked(sortOption.equals("OrderStatusNew_ASC"));
        statusZa.setChecked(sortOption.equals("OrderStatusOld_DESC"));

        // Each option's listener gets all eight buttons and the sheet, so it can set the checks
        // and close the sheet itself.
        dialogView.findViewById(R.id.close_img).setOnClickListener(new ResetFilterClickListener(this, sortDialog));
        numberNew.setOnClickListener(new SortOrderNumDescListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        numberOld.setOnClickListener(new SortOrderNumAscListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        nameAz.setOnClickListener(new SortCustomerNameAscListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        nameZa.setOnClickListener(new SortOptionClickListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        dateNew.setOnClickListener(new SortDateDescListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        dateOld.setOnClickListener(new SortDateAscListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        statusAz.setOnClickListener(new SortStatusAscListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        statusZa.setOnClickListener(new FilterAllClickListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        sortDialog.show();
    }

    /**
     * Opens the invoice made from the order, when one is stored.
     */
    public final void downloadInvoice(String orderId) {
        // Stays null when no invoice row has this order id, which leads to the toast below.
        String invoiceId = null;
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // When several invoices share the order id, the first row returned is opened.
            Cursor cursor = db.rawQuery("select id from invoices where orderid = ? ;", new String[]{orderId});
            if (cursor.moveToFirst()) {
                invoiceId = cursor.getString(0);
            }
            cursor.close();
        } finally {
            dbHelper.close();
        }
        if (invoiceId == null) {
            Toast.makeText(this, "No invoice for this order", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("InvoiceID", invoiceId);
        // The share screen reads the invoice id and this flag from the extras.
        bundle.putString("ShareFlag", "1");
        Intent intent = new Intent(this, ActivityShareInvoice.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Answer of the company logo request; CompanyLogoSaver keeps the logo for the order documents.
     */
    public static final class HistoryLogoCallback implements ResponseCallback {
        /**
         * Kept so that the answer can be posted to this activity's UI thread.
         */
        public final Activity_OrdersHistory outer;

        public HistoryLogoCallback(Activity_OrdersHistory outer) {
            this.outer = outer;
        }

        /**
         * A failed request is ignored, so the logo simply stays as it was.
         */
        @Override
        public void onFailure(IOException e) {
        }

        @Override
        public void onResponse(HttpResponse response) throws IOException {
            // Only successful answers are used. The body is read here on the callback's thread,
            // and the text is then posted to the UI thread.
            if (response.isSuccessful()) {
                outer.runOnUiThread(new CompanyLogoSaver(this, response.body.string()));
            }
        }
    }

    /**
     * One row per order: number, customer, date, amount and status; the row's views are wired by
     * OrderRowBinder when the row is tapped.
     */
    public static final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {
        /**
         * Not final, because loadOrders and searchOrders point it at the full or the filtered
         * list.
         */
        public ArrayList<OrderItem> items;

        public OrdersAdapter(ArrayList<OrderItem> items) {
            this.items = items;
        }

        public static final class OrderViewHolder extends RecyclerView.ViewHolder {
            public final AppCompatTextView orderNumber, customerName, orderDate, amount, status;

            public OrderViewHolder(View itemView) {
                super(itemView);
                orderNumber = itemView.findViewById(R.id.orderNum_tv);
                customerName = itemView.findViewById(R.id.orderCustomer_tv);
                orderDate = itemView.findViewById(R.id.orderRowDate_tv);
                amount = itemView.findViewById(R.id.orderRowAmount_tv);
                status = itemView.findViewById(R.id.orderRowStatus_tv);
            }
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_orders_history, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            OrderItem order = items.get(position);
            Context context = holder.itemView.getContext();
            // The text "null" or an empty order number is shown as "N/A"; an empty customer name
            // is also "N/A".
            holder.orderNumber.setText(order.orderNumber.equals("null") || order.orderNumber.isEmpty() ? "N/A" : order.orderNumber);
            holder.customerName.setText(order.customerName.isEmpty() ? "N/A" : order.customerName);
            holder.orderDate.setText(formatDate(order.orderDate));
            // Two decimals in the device's locale after the tenant's symbol. Example: "12.5" with
            // "$" shows "$12.50".
            holder.amount.setText(currencySymbol + String.format(java.util.Locale.getDefault(), "%.2f", amountOf(order.price)));
            holder.status.setText(order.status);
            // Only the exact status "Cancelled" is red; every other status is green.
            if (order.status.equals("Cancelled")) {
                holder.status.setTextColor(context.getResources().getColor(R.color.ColorRed));
            } else {
                holder.status.setTextColor(context.getResources().getColor(R.color.ColorGreen));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** The amount text holds; a missing amount ("null") is zero. */
        public static double amountOf(String text) {
            // Example: "12.5" gives 12.5, and the text "null" fails to parse and gives 0.
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * "2024-03-05T14:07:09" is shown as "03/05/2024"; text that is not such a date as it is.
         */
        public static String formatDate(String date) {
            // A null date or the text "null" shows "N/A". A date with trailing milliseconds still
            // parses, because the parse ignores the extra text.
            if (date == null || date.equals("null")) {
                return "N/A";
            }
            DateFormat original = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                return new SimpleDateFormat("MM/dd/yyyy").format(original.parse(date));
            } catch (ParseException e) {
                return date;
            }
        }
    }
}
