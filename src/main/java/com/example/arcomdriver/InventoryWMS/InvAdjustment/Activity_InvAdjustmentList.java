/*
 * Shows the inventory adjustments fetched from the server and lets the user search them, filter
 * them, refresh them by pulling down, open a menu for each row, and enter a new adjustment in a
 * full-screen dialog. onCreate first reads the signed-in user and token from the local database
 * and starts loadAdjustments, then binds the views and their listeners. The list reply is parsed
 * on the callback thread and copied into displayedOrders on the UI thread. displayedOrders backs
 * the adapter, while the text search and the advanced filter rebuild it from allOrders. Helper
 * classes in this package read and write the activity's public fields directly, so those fields
 * are state shared between them, and loadingDialog is shown before each request started here.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.order.adapter.InvAdjRowAdapter;
import app.order.adapter.InvAdjustmentAdapter;
import app.order.adapter.ViewInvAdjAdapter;

import app.signin.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;

import app.database.DatabaseHelper;

import http.HttpResponse;
import http.ResponseCallback;

import app.inventory.adjust.DismissPickerListener;
import app.inventory.adjust.DismissWarningListener;
import app.inventory.adjust.PlannedOrdersCallback;
import app.inventory.adjust.WarehouseSearchListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.cart.OrderItem;
import app.cart.OrderLine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import app.sync.ApiRequests;
import app.sync.AppUtils;

public class Activity_InvAdjustmentList extends BaseActivity {

    /**
     * Bound to listRecycler near the end of onCreate; it holds displayedOrders, so each change to
     * that list must be followed by a notify call on this adapter from the UI thread.
     */
    public ViewInvAdjAdapter orderAdapter;
    /**
     * Rows currently shown; loadAdjustments, the search listener and ApplyFilterListener each
     * rewrite it in place on the UI thread, because the final field is the very list the adapter
     * holds.
     */
    public final ArrayList<OrderItem> displayedOrders = new ArrayList<>();
    /**
     * Source that the text search and ApplyFilterListener read from when they rebuild
     * displayedOrders.
     */
    public final ArrayList<OrderItem> allOrders = new ArrayList<>();
    public LottieAnimationView emptyAnimation;
    /**
     * Non-cancelable progress dialog created in onCreate before loadAdjustments runs; it must
     * exist before loadAdjustments or loadReasons is called, since both call show() on it first.
     */
    public AlertDialog loadingDialog;
    /**
     * Request code sent with requiredPermissions to ActivityCompat.requestPermissions.
     */
    public final int permissionRequestCode = 111;
    /**
     * Requested together as one batch whenever arePermissionsGranted finds any of them missing.
     */
    public final String[] requiredPermissions = {
            Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
    public SearchView searchView;
    public RecyclerView listRecycler;
    public RecyclerView productRecycler;
    public ArrayList<OrderLine> productItems;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatImageView advSearchButton;
    public AlertDialog advSearchDialog;
    /**
     * Warehouse id that ApplyFilterListener matches exactly against OrderItem.warehouseId; ""
     * means no warehouse filter.
     */
    public String warehouseId = "";
    public int selectedIndex = 0;
    /**
     * Sort flag held as the text "true" or "false" rather than a boolean, so compare it with
     * equals, not ==.
     */
    public String sortAscending = "true";

    public ArrayList<String> statusOptions;
    public AppCompatSpinner statusSpinner;
    public AppCompatTextView noRecordText;
    /**
     * Requested-by value for ApplyFilterListener; both "" and "All" mean no filter on createdBy.
     */
    public String assigneeFilter = "";

    public final String emptyGuid = "00000000-0000-0000-0000-000000000000";
    public ArrayList<String> UserNames;
    public String userId;
    public String todayDate;
    public String userName = "";
    /**
     * Static so that the listener classes in this package can read it as
     * Activity_InvAdjustmentList.authToken; onCreate sets it from the token column of the first
     * local user row, and it stays null when that table is empty.
     */
    public static String authToken;
    /**
     * datePickerText is bound only when the advanced search dialog opens, and dateSetListener
     * writes into it, so the date picker relies on that dialog having been opened first.
     */
    public AppCompatTextView usernameText, datePickerText;
    public String currentDateTime;
    /**
     * Filled in onCreate from the cancelreason table, with a placeholder at index 0 of both lists
     * so that a spinner position maps to the same index of the ids; both lists stay null when the
     * table is empty.
     */
    public ArrayList<String> cancelReasonNames;
    public ArrayList<String> cancelReasonIds;
    public int selectedPosition = 0;
    public String selectedaccount = "";
    public String selectedReasonId = "";
    /**
     * warehouseSpinner is reassigned by both the create dialog and the advanced search dialog, so
     * it refers to the spinner of whichever of them was opened last.
     */
    public AppCompatSpinner warehouseSpinner, fromWarehouseSpinner, requestedBySpinner;
    public InvAdjustmentAdapter adapter;
    public InvAdjRowAdapter inventoryAdapter;
    public int warehouseSpinnerPosition = 0;
    /**
     * Self reference set in onCreate, for anonymous listeners whose own this is not the activity.
     */
    public Activity_InvAdjustmentList activity;
    public ArrayList<String> warehouseNames = new ArrayList<>();
    public ArrayList<String> warehouseIds = new ArrayList<>();
    /**
     * Replaced by ReasonsCallback on each successful reply, with the placeholder "Choose Reason"
     * and id "0" at index 0 to keep both lists aligned.
     */
    public ArrayList<String> reasonNames;
    public ArrayList<String> reasonIds;
    public ArrayList<OrderLine> newAdjustmentItems = new ArrayList<>();
    public ArrayList<OrderLine> displayedItems = new ArrayList<>();
    /**
     * Set in onCreate when the AddinList setting in the invoiceformat table contains
     * MultiWarehouse.
     */
    public boolean multiWarehouse = false;
    /** Warehouse names and ids for the create dialog's warehouse spinner, in the same order. */
    public ArrayList<String> selectedWarehouses = new ArrayList<>();
    public ArrayList<String> selectedStatuses = new ArrayList<>();
    /** Name of the warehouse chosen in the create dialog; "" while none is chosen. */
    public String selectedReasonText = "";

    /** Reply handler of the adjustment list request of loadAdjustments. */
    public abstract static class AdjustmentListCallback implements ResponseCallback {
        public final Activity_InvAdjustmentList activity;

        public AdjustmentListCallback(Activity_InvAdjustmentList activity) {
            this.activity = activity;
        }
    }

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.activity_packlist, null, false);
        // The screen layout goes in at index 0 of the contentLayout that BaseActivity provides,
        // ahead of any view already there.
        contentLayout.addView(rowView, 0);
        titleText.setText("Inventory Adjustment");
        addButton.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity = this;
        //***********Permission Handling  ****************///
        if (!arePermissionsGranted()) {

            // The request does not block; onCreate goes on loading the screen at once.
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);

        }

        // Built before any request so that loadAdjustments below can show it; setCancelable(false)
        // stops taps from closing it while a request is running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(this.getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        loadingDialog.show();
        usernameText = findViewById(R.id.Username_tv);
        SQLiteOpenHelper db = new DatabaseHelper(Activity_InvAdjustmentList.this);
        db.getWritableDatabase();
        SQLiteDatabase sqliteDatabase = db.getReadableDatabase();
        try {
            // The count guard skips every read on an empty user table; userName then stays "", and
            // userId and authToken stay null.
            String Query = "SELECT COUNT(*) FROM user";
            SQLiteStatement statement = sqliteDatabase.compileStatement(Query);
            long count = statement.simpleQueryForLong();

            if (count > 0) {
                // Only the first user row is read, and its name becomes the greeting.
                Cursor cur = sqliteDatabase.rawQuery("select * from user ;", null);
                if (cur != null && cur.moveToFirst()) {
                    userName = cur.getString(cur.getColumnIndex("user_name"));
                    userId = cur.getString(cur.getColumnIndex("user_id"));
                    cur.getString(cur.getColumnIndex("Email"));
                    authToken = cur.getString(cur.getColumnIndex("token"));
                    usernameText.setText("Hello, " + userName + "!");

                }

                // Every invoiceformat row is scanned, but only the row named AddinList matters; a
                // substring match on its value turns multiWarehouse on, and nothing here turns it
                // off again.
                Cursor cur1 = sqliteDatabase.rawQuery("select * from invoiceformat ;", null);

                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(cur1));
                if (cur1.moveToFirst()) {
                    do {
                        String invoice = cur1.getString(cur1.getColumnIndex("invoice_name"));
                        if (invoice.equals("AddinList")) {
                            String settingsvalue = cur1.getString(cur1.getColumnIndex("invoice_value"));
                            System.out.println("settingsvalue--" + settingsvalue);
                            if (settingsvalue.contains("MultiWarehouse")) {
                                multiWarehouse = true;
                            }
                        }

                    } while (cur1.moveToNext());
                }

            }
        } finally {
            // Closing the helper in finally shuts the database even when a query throws; the
            // cursors are not used after this point.
            db.close();
        }
        CardView kpi = findViewById(R.id.kpilayout);
        kpi.setVisibility(View.GONE);

        loadAdjustments();
        todayDate = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        Date dateforwards = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        currentDateTime = dateFormat.format(dateforwards);
        String thisWeekEndDate = "";
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        thisWeekEndDate = dateFormat.format(c.getTime());
        String endDate = thisWeekEndDate;
        String thisMonthStartDate = "";
        thisMonthStartDate = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_MONTH, 1, dateFormat);

        String thisWeekStartDate = "";
        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.DAY_OF_WEEK, c1.getFirstDayOfWeek());
        thisWeekStartDate = dateFormat.format(c1.getTime());
        thisWeekEndDate = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_WEEK, -7, dateFormat);
        Calendar c3 = Calendar.getInstance();
        c3.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = dateFormat.format(c3.getTime());
        Calendar Hour = Calendar.getInstance();
        Hour.add(Calendar.HOUR, -1);
        String LastHour = dateFormat.format(Hour.getTime());
        try {
            JSONObject param = new JSONObject();
            param.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            param.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            param.put("todayDate", currentDateTime);
            param.put("thisWeekStartDate", thisWeekStartDate);
            param.put("thisWeekEndDate", thisWeekEndDate);
            param.put("thisMonthStartDate", thisMonthStartDate);
            param.put("thisMonthEndDate", endDate);
            System.out.println("res---" + param);


        } catch (
                JSONException error) {
            error.printStackTrace();
        }
        try {
            JSONObject param = new JSONObject();
            param.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            param.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            param.put("todayDate", currentDateTime);
            param.put("thisWeekStartDate", thisWeekStartDate);
            param.put("thisWeekEndDate", thisWeekEndDate);
            param.put("thisMonthStartDate", thisMonthStartDate);
            param.put("thisMonthEndDate", endDate);
            System.out.println("res---" + param);

        } catch (
                JSONException error) {
            error.printStackTrace();
        }
        CoordinatorLayout coordinatorLayout = findViewById(R.id.cl);
        swipeRefresh = findViewById(R.id.swipe);
        emptyAnimation = findViewById(R.id.img_noInvoice);
        searchView = findViewById(R.id.search_view);
        listRecycler = findViewById(R.id.rc_presaleList);
        AppCompatTextView ordertopack = findViewById(R.id.ordertopack);
        AppCompatTextView todaysPack = findViewById(R.id.todaypack);
        statusSpinner = findViewById(R.id.orders_sp);
        // Tapping this icon makes AdvSearchClickListener build a new dialog, which it stores in
        // advSearchDialog so that the apply and cancel buttons can close it.
        advSearchButton = findViewById(R.id.advanceSearch);
        noRecordText = findViewById(R.id.txt_no_record);
        searchView.setQueryHint("Search");


        //*********************Advance Filter************************//
        advSearchButton.setOnClickListener(new AdvSearchClickListener(this));


        //*********************SwipeRefresh************************//
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh shows the same loading dialog that a reload shows.
                loadingDialog.show();
                // The list is reloaded only when both checks on the activity pass; otherwise the
                // loading dialog is dismissed again.
                if (DeviceChecks.isNetworkConnected(Activity_InvAdjustmentList.this) && DeviceChecks.isInternetAvailable(Activity_InvAdjustmentList.this)) {
                    Date dateforwards = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String Now_time = dateFormat.format(dateforwards);
                    loadAdjustments();
                } else {
                    loadingDialog.dismiss();
                }
                // The refresh spinner stops after 5000 ms whatever happens to the request; the
                // check skips stopping a spinner that has already stopped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh.isRefreshing())
                            swipeRefresh.setRefreshing(false);
                    }
                }, 5000);

            }
        });
        // Each tap builds a new full-screen create dialog, so the item lists and spinner fields
        // below are reset and bound to that dialog's views.
        addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_InvAdjustmentList.this, R.style.DialogTheme);


                final View dailogView = getLayoutInflater().inflate(R.layout.activity_createinv_adjustment_detailviewbb, null);
                builder.setView(dailogView);
                AlertDialog bottomSlideDialog = builder.create();
                // The animation style is set on the window attributes before show() so that it
                // applies to the opening transition.
                bottomSlideDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                bottomSlideDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                bottomSlideDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                bottomSlideDialog.show();
                bottomSlideDialog.setCanceledOnTouchOutside(true);
                bottomSlideDialog.setCancelable(true);

                AppCompatImageView close = dailogView.findViewById(R.id.close_img);
                FloatingActionButton closePO = dailogView.findViewById(R.id.fab_add);
                // New lists on each opening, so rows added in an earlier dialog do not carry over.
                newAdjustmentItems = new ArrayList<>();
                productItems = new ArrayList<>();
                fromWarehouseSpinner = dailogView.findViewById(R.id.CEfromWarehouse);
                // Points warehouseSpinner at this dialog's CEReason spinner, replacing any spinner
                // the advanced search dialog bound earlier.
                warehouseSpinner = dailogView.findViewById(R.id.CEReason);
                productRecycler = dailogView.findViewById(R.id.CE_POproductlist);
                AppCompatEditText comments = dailogView.findViewById(R.id.CE_comments);
                AppCompatButton review = dailogView.findViewById(R.id.btn_revieve);
                AppCompatButton save = dailogView.findViewById(R.id.btn_saveGRN);
                System.out.println("Getwarehouselist::");
                loadingDialog.show();
                warehouseSpinnerPosition = 0;
                try {
                    ApiRequests request = ApiRequests.getInstance();
                    // The warehouse list and the reason list are requested one after the other
                    // without waiting; loadReasons calls show() again on the loading dialog, which
                    // is already showing and simply stays up.
                    request.getWarehouses(new PlannedOrdersCallback(Activity_InvAdjustmentList.this));

                } catch (IOException e) {
                    e.printStackTrace();
                }
                loadReasons();
                review.setOnClickListener(new DismissPickerListener(bottomSlideDialog));
                save.setOnClickListener(new SubmitAdjustmentClickListener(activity, comments));

                close.setOnClickListener(new DismissWarningListener(bottomSlideDialog));
                closePO.setOnClickListener(new WarehouseSearchListener(activity));


            }
        });



        //*********************Sort************************//
        findViewById(R.id.sort_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortAscending.equals("true")) {
                    sortAscending = "false";
                }

            }
        });

        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new instance of this same screen on top of the current one, with no
                // intent flags.
                Activity_InvAdjustmentList.this.startActivity(new Intent(Activity_InvAdjustmentList.this, Activity_InvAdjustmentList.class));
            }
        });




        // The adapter wraps displayedOrders itself, so that list is always changed in place and
        // never replaced by a new ArrayList.
        orderAdapter = new ViewInvAdjAdapter(displayedOrders);

        // Orientation 1 is RecyclerView.VERTICAL, and false keeps the items in normal order rather
        // than reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        listRecycler.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(listRecycler);
        listRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        listRecycler.setAdapter(orderAdapter);

        // A tap on a row goes to RowActionsListener, which wires up that row's menu icon and edit
        // icon.
        listRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, listRecycler, new RowActionsListener(Activity_InvAdjustmentList.this)));


        // A second helper is opened for the cancel reasons because the first one was closed above.
        SQLiteOpenHelper db1 = new DatabaseHelper(Activity_InvAdjustmentList.this);
        db1.getWritableDatabase();
        SQLiteDatabase sqliteDatabase1 = db1.getReadableDatabase();

        try {
            String Query2 = "SELECT COUNT(*) FROM cancelreason";
            SQLiteStatement statement2 = sqliteDatabase1.compileStatement(Query2);
            long count2 = statement2.simpleQueryForLong();

            // With two rows in the table both lists reach size 3: index 0 holds the "Select
            // Reason*" and "0" placeholder, and indexes 1 and 2 hold the rows in cursor order.
            if (count2 > 0) {
                cancelReasonNames = new ArrayList<>();
                cancelReasonNames.add("Select Reason*");
                cancelReasonIds = new ArrayList<>();
                cancelReasonIds.add("0");
                Cursor cur1 = sqliteDatabase1.rawQuery("select * from cancelreason ;", null);
                if (cur1.moveToFirst()) {
                    do {
                        cancelReasonNames.add(cur1.getString(cur1.getColumnIndex("cancelreason_name")));

                        cancelReasonIds.add(cur1.getString(cur1.getColumnIndex("cancelreason_id")));


                    } while (cur1.moveToNext());
                }
            }
        } finally {
            db1.close();
        }

        //*********************Filter in base screen************************//
        statusOptions = new ArrayList<>();
        statusOptions.add("All");
        statusOptions.add("Active");
        statusOptions.add("Inactive");
        ArrayList<String> status = new ArrayList<>();
        ArrayAdapter statusSpinnerAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item,
                statusOptions);
        statusSpinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusSpinnerAdapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = statusOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Filtering runs on every keystroke; submit only hides the keyboard and returns true, so
        // the SearchView does no default submit handling.
        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(Activity_InvAdjustmentList.this);

                return true;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public boolean onQueryTextChange(String newText) {

                // Matching ignores case and surrounding spaces on both sides; for example, the
                // query " AB " matches the id "xabz", because both are lowered and trimmed before
                // contains.
                if (newText.length() > 0) {
                    displayedOrders.clear();
                    ArrayList<OrderItem> searchResults = new ArrayList<>();
                    System.out.println("new text:" + newText);
                    displayedOrders.clear();

                    for (int i = 0; i < allOrders.size(); i++) {
                        System.out.println("retrieved:" + allOrders.get(i).adjustmentNumber);
                        if (allOrders.get(i).id.toLowerCase().trim().contains(newText.toLowerCase().trim())
                                || allOrders.get(i).createdBy.toLowerCase().trim().contains(newText.toLowerCase().trim())
                                || allOrders.get(i).warehouseId.toLowerCase().trim().contains(newText.toLowerCase().trim())) {
                            // A row whose id is already among the results is skipped, so
                            // duplicates in allOrders appear once; the inner scan makes this
                            // quadratic in the number of matches.
                            boolean exists2 = false;
                            for (int j = 0; j < searchResults.size(); j++) {
                                if (searchResults.get(j).id.equals(allOrders.get(i).id)) {
                                    exists2 = true;
                                }
                            }
                            if (exists2 == false) {
                                searchResults.add(allOrders.get(i));
                            }

                        }
                    }

                    displayedOrders.addAll(searchResults);
                    orderAdapter.notifyDataSetChanged();
                    // With no matches, the empty animation and message take the place of the list;
                    // otherwise the list is shown again.
                    if (displayedOrders.size() == 0) {
                        emptyAnimation.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.VISIBLE);
                        listRecycler.setVisibility(View.GONE);
                    } else {
                        emptyAnimation.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.GONE);
                        listRecycler.setVisibility(View.VISIBLE);
                    }
                } else if (newText.length() == 0) {
                    // Clearing the query restores every row of allOrders and hides the soft
                    // keyboard when a view has focus.
                    displayedOrders.clear();
                    displayedOrders.addAll(allOrders);
                    orderAdapter.notifyDataSetChanged();
                    try {
                        // A failure while hiding the keyboard is only printed, so the list update
                        // above still stands.
                        InputMethodManager inputManager = (InputMethodManager) Activity_InvAdjustmentList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (Activity_InvAdjustmentList.this.getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(Activity_InvAdjustmentList.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (displayedOrders.size() == 0) {
                        emptyAnimation.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.VISIBLE);
                        listRecycler.setVisibility(View.GONE);
                    } else {
                        emptyAnimation.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.GONE);
                        listRecycler.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        };

        searchView.setOnQueryTextListener(listener);
    }

    /**
     * Back leaves this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the loading dialog and requests the adjustment list through getWithTenant; the
     * anonymous AdjustmentListCallback below parses the reply and fills displayedOrders.
     */
    public final void loadAdjustments() {
        System.out.println("GetPicklist::");
        loadingDialog.show();
        try {
            ApiRequests request = ApiRequests.getInstance();
            request.getWithTenant("https://api.orderhub.example/serviceapi/api/v1/order/inventorytransfer/getinventoryadjustment", new AdjustmentListCallback(this) {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    // Non-success replies go to ServerErrorRunnable along with the response, and
                    // network failures go to DismissLoadingDialogRunnable; in both cases
                    // displayedOrders is left as it was.
                    if (response.isSuccessful()) {

                        // Posted before the body is read and parsed, so it is queued even when
                        // parsing later throws.
                        runOnUiThread(new DismissLoadingDialogRetryRunnable(this));
                        final String res = response.body.string();
                        ScreenUtils.printLabeled("getallpicklist:", res, System.out);
                        try {
                            // The reply must be an object whose data object holds the
                            // getInventoryAdjustmentResponses array; a missing key throws
                            // JSONException, which is caught below and leaves displayedOrders
                            // unchanged.
                            JSONObject jsnonObjre = new JSONObject(res);
                            JSONObject picklistdata = jsnonObjre.getJSONObject("data");
                            JSONArray data = picklistdata.getJSONArray("getInventoryAdjustmentResponses");
                            // Rows are collected on the HTTP callback thread and copied into the
                            // bound list on the UI thread.
                            final ArrayList<OrderItem> rows = new ArrayList<>();
                            // Rows are added in the array's order, so the list shows them as the
                            // server sent them.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject requestObj = data.getJSONObject(i);
                                // getString throws on any absent key, so one incomplete element
                                // abandons the whole reply; only the id, adjustment number,
                                // reason, adjustment date and created-by value go into each
                                // OrderItem.
                                String id = requestObj.getString("id");
                                String adjustmentNumber = requestObj.getString("invadjustmentnumber");

                                String warehouseId = requestObj.getString("warehouseid");
                                String reason = requestObj.getString("reason");
                                String reasonId = requestObj.getString("reasonid");
                                String adjustmentDate = requestObj.getString("adjustmentdate");
                                String createdby = requestObj.getString("createdby");
                                String createdById = requestObj.getString("createdbyid");
                                String createdon = requestObj.getString("createdon");
                                String modifiedby = requestObj.getString("modifiedby");
                                String modifiedon = requestObj.getString("modifiedon");
                                rows.add(new OrderItem(id, adjustmentNumber, reason, adjustmentDate, createdby));
                                runOnUiThread(new DismissLoadingAndRefreshRunnable(this));

                            }
                            // clear, addAll and notify run together in one runnable, so
                            // RecyclerView never lays out a half-filled list that the adapter has
                            // not been told about.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayedOrders.clear();
                                    displayedOrders.addAll(rows);
                                    orderAdapter.notifyDataSetChanged();
                                }
                            });
                            // Posted after the list copy; runnables posted from one thread run in
                            // the order they were posted, so the empty-state check sees the new
                            // rows.
                            runOnUiThread(new UpdateEmptyViewRunnable(this));

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }


                    } else {
                        runOnUiThread(new ServerErrorRunnable(this, response));

                    }
                }

                @Override
                public void onFailure(IOException e) {
                    runOnUiThread(new DismissLoadingDialogRunnable(this));

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false at the first permission not granted, and true only when all eight are granted.
     */
    private boolean arePermissionsGranted() {

        if (requiredPermissions != null) {
            for (String s : requiredPermissions) {
                int result = ContextCompat.checkSelfPermission(this, s);
                if (result != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }


    /**
     * DatePicker months run from 0 to 11, so one is added; %02d pads the month and the day, so
     * month index 2 with day 5 is written as 03/05 followed by the year.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            datePickerText.setText(String.format("%02d", monthOfYear + 1) + "/" + String.format("%02d", dayOfMonth) + "/" + String.format("%02d", year));
        }
    };

    /**
     * The managed-dialog path calls this for showDialog(1) from OpenDatePickerListener; the picker
     * opens on pickYear, pickMonth and pickDay, and any other id gives null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id == 1) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 2);
            DatePickerDialog _date = new DatePickerDialog(this, dateSetListener, pickYear, pickMonth, pickDay);
            return _date;
        }
        return null;
    }

    /**
     * Set to today's date by AdvSearchClickListener; they matter only when onCreateDialog builds
     * the picker.
     */
    public int pickYear;
    public int pickMonth;
    public int pickDay;

    /**
     * Shows the loading dialog and fetches the reason options with the stored token, and
     * ReasonsCallback rebuilds reasonNames and reasonIds from the reply; both the create dialog
     * and the advanced search dialog call it.
     */
    public final void loadReasons() {
        System.out.println("getReasons::");
        loadingDialog.show();
        try {
            ApiRequests request = ApiRequests.getInstance();
            request.getWithToken("https://api.orderhub.example/serviceapi/api/v1/order/common/options?optionsetid=27E00239-50EB-48EE-ADA0-08412839355B",
                    authToken, new ReasonsCallback(this));


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
