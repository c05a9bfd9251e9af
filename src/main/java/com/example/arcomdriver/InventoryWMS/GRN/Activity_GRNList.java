/*
 * Shows the GRNs fetched from the server in a list, narrows that list with a search box and an
 * advanced search dialog, and opens a full-screen dialog that posts a new GRN with its PO lines,
 * memo and file attachments. State is shared through public fields that this class, the listener
 * classes in this package and the callbacks in app.grn read and write. grnList is what the
 * on-screen adapter shows, allGrns is what both searches copy from, and attachmentUris with
 * createAttachments and editAttachments collect picked files. onCreate has to run first, because
 * it reads token and userId from the local user table and creates progressDialog and grnAdapter,
 * which loadGrns, filterGrns, viewGrn and createGrn use. The reply handler of loadGrns posts every
 * list and dialog change to the UI thread with runOnUiThread.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;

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

import app.adapter.GrnAttachmentAdapter;
import app.adapter.GrnItemAdapter;
import app.adapter.GrnListAdapter;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import com.example.arcomdriver.InventoryWMS.GRN.CancelDialogClickListener;
import app.grn.DialogDismissClickListener;
import app.grn.FilePickerClickListener;
import app.grn.GrnFirstActionClickListener;
import app.grn.GrnPoListCallback;
import app.grn.GrnSecondActionClickListener;
import app.grn.GrnUpdateCallback;
import app.grn.PurchaseFilterCallback;
import app.grn.ViewListCallback;
import app.grn.WarehouseCreateCallback;
import app.model.GrnItem;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity built on BaseActivity, whose contentLayout, titleText and addButton onCreate
 * fills in and wires. The fields below are public so the listener classes and callbacks can reach
 * them through the activity reference.
 */
public class Activity_GRNList extends BaseActivity {
    /**
     * Set to this in onCreate. The anonymous listeners and getFileName go through it, so it is
     * null until onCreate has run.
     */
    public Activity_GRNList activity;
    /**
     * Request code sent with the permissions request in onCreate.
     */
    public final int permissionRequestCode = 111;
    /**
     * onCreate checks these one by one and, as soon as one is not granted, asks for the whole
     * array in a single request.
     */
    public final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Rows the list adapter shows. The search box and filterGrns empty and refill this same object
     * with clear and addAll, then call notifyDataSetChanged on grnAdapter, which was built from
     * it.
     */
    public ArrayList<GrnItem> grnList = new ArrayList<>();
    public GrnListAdapter grnAdapter;
    public RecyclerView grnRecyclerView;
    public SearchView searchView;
    public AppCompatSpinner ordersSpinner;

    //kpi
    public AppCompatTextView orderTotalText,orderFulfilledText,orderPendingText;
    public AppCompatImageView advanceSearchIcon;

    public AlertDialog progressDialog;
    public AlertDialog advSearchDialog;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Static so that updateGrnStatus, createGrn and the other listener classes can read it as
     * Activity_GRNList.token. onCreate reads it from the first row of the user table; because it
     * is static, it keeps any earlier value when that table is empty.
     */
    public static String token;
    /**
     * Text flag holding "true" or "false"; the sort icon's listener switches it from "true" to
     * "false".
     */
    public String sortEnabled = "true";
    /**
     * Full set that the search box and filterGrns copy matching rows from into grnList. Swipe
     * refresh empties it together with grnList before reloading.
     */
    public ArrayList<GrnItem> allGrns = new ArrayList<>();
    public ArrayList<GrnItem> lineItems = new ArrayList<>();
    /** The cancellation reason chosen in the cancel dialog; "" while none. */
    public String pendingNote = "";

    /** Reply handler of the GRN list request of loadGrns. */
    public abstract static class GrnListCallback implements okhttp3.Callback {
        public final Activity_GRNList activity;

        public GrnListCallback(Activity_GRNList activity) {
            this.activity = activity;
        }
    }
    public ArrayList<String> poNumbers;
    public ArrayList<String> poIds;
    public ArrayList<String> statusOptions;
    public ArrayList<String> warehouseOptions;

    /**
     * "" means no status filter. SearchClickListener refuses to search while this, vendorFilter
     * and warehouseFilter are all "" and no date is picked, and it turns "All" into "" when a date
     * is set.
     */
    public  String statusFilter="";
    public ArrayList<String> statusFilters;
    public ArrayList<String> vendorList;
    public ArrayList<String> vendorOptions;
    public ArrayList<String> warehouseList;
    /**
     * Parallel lists filled in onCreate from the cancelreason table. Index 0 holds the prompt
     * "Select Reason*" with id "0", and each later index pairs a reason name with its id. Both
     * stay null when the table has no rows.
     */
    public ArrayList<String> cancelReasonNames;
    public ArrayList<String> cancelReasonIds;
    /**
     * Starting date of the picker built in onCreateDialog; AdvSearchClickListener sets them to
     * today. The month is Calendar's zero-based month, so January is 0.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;

//file
public static byte[] readFileBytes(String filePath) {
    // Reads the whole file at filePath into memory through a 1024-byte buffer and returns its
    // bytes. On any exception it logs the message and returns null. createGrn passes the result
    // straight to Base64.encodeToString.
    int len;
    byte[] buff = new byte[1024];
    try {
        FileInputStream fo = new FileInputStream(filePath);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        while ((len = fo.read(buff)) != -1) bo.write(buff, 0, len);
        return bo.toByteArray();
    } catch (Exception ex) {
        Log.d("mylog", ex.toString());
        return null;
    }
}

    /**
     * Index of the PO chosen in the create dialog, where 0 means none. While it is 0, createGrn
     * only shows "PO Number required!". Opening the create dialog and viewGrn both reset it to 0.
     */
    public int selectedPoIndex=0;

    public String requestedDate = "";
    /**
     * Warehouse name for filterGrns. "" skips that stage; otherwise a row's warehouseName must
     * equal it exactly, case included.
     */
    public String warehouseFilter="";
    /**
     * Cleared in viewGrn. createGrn sends it as grnnumber whenever its type argument is not 0.
     */
    public String newGrnNumber="";
    /**
     * Vendor name for filterGrns, with the same "" and exact-match rule as warehouseFilter.
     */
    public String vendorFilter="";
    /**
     * Content URIs of every accepted file from both picker results, codes 10 and 11. createGrn
     * reads, encodes and posts each one. Opening the create dialog replaces it with an empty list.
     */
    public ArrayList<Uri> attachmentUris = new ArrayList<>();

    public String userName = "";
    public String currentDateIso, todayDate;
//post value
    public ArrayList<GrnItem> createAttachments = new ArrayList<>();
    /**
     * Display rows for picker code 11 results, shown in attachmentGrid.
     */
    public ArrayList<GrnItem> editAttachments = new ArrayList<>();
    /**
     * The first three are taken from the advanced search dialog's layout each time
     * AdvSearchClickListener opens it; createPoSpinner comes from the create dialog.
     */
    public AppCompatSpinner warehouseSpinner, vendorSpinner, statusSpinner, createPoSpinner;
    public LottieAnimationView emptyAnimation;
    /**
     * Date field of the advanced search dialog. SearchClickListener treats the text "MM/DD/YYYY"
     * as no date, and dateSetListener replaces that text with the picked date.
     */
    public AppCompatTextView dateText;
    public String userId;
    /**
     * Values copied into the createGrn request body. poLinesJson must hold JSON array text by the
     * time createGrn runs, because it is parsed with new JSONArray and a JSONException there
     * becomes a RuntimeException.
     */
    public String purchaseOrderId = "", orderNumber = "", poLinesJson = "", warehouseId = "", approverId = "", grnDate = "";
    public AppCompatTextView usernameText;


    //order-general tab
    public AppCompatTextView requestedText,receivedText,grnNumberText,poDateText,poApprovedText,billNoText,locationText;
    public RecyclerView poProductList;
    public RecyclerView createAttachmentList;
    /**
     * Must be assigned before a code 11 picker result arrives, since onActivityResult then sets
     * its layout manager and adapter.
     */
    public RecyclerView attachmentGrid;
    public GrnItemAdapter orderRepo;
    public GrnAttachmentAdapter createAttachmentAdapter;
    public GrnAttachmentAdapter attachmentAdapter;
    public LinearLayout createTabLayout;
    /**
     * Passed as the orientation of every LinearLayoutManager here. 1 is
     * LinearLayoutManager.VERTICAL, so lists run top to bottom.
     */
    private static final int SPANS_ONE = 1;
    /**
     * Id of the managed date picker dialog built in onCreateDialog. DatePickerClickListener calls
     * showDialog with the literal 1, which must stay equal to this.
     */
    private static final int DIALOG_DATEPICKER = 1;
    public AppCompatTextView grnDateText;
    public AppCompatButton receiveButton;
    public AppCompatButton saveButton;
    public AppCompatEditText memoEdit;
    /**
     * Writes the picked date into dateText as MM/dd/yyyy, the same form filterGrns compares
     * received dates in. DatePicker months start at 0, so month 0 is written as 01. "%02d" pads
     * days and months to two digits and leaves a four-digit year as it is.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int month, int day) {
                    // Shown as MM/dd/yyyy
                    dateText.setText(new StringBuilder().append(String.format("%02d", month + 1))
                            .append("/").append(String.format("%02d", day)).append("/")
                            .append(String.format("%02d", year)).toString());
                }
            };
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    //onCreate
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. The content view is added and the loading dialog shown
        // first. The user row is read before any request, so token and userId are set when
        // viewGrn, createGrn and the other requests send them. The list adapter, cancel reasons,
        // spinner and search listener are set up afterwards.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added at index 0, so it sits before any children
        // contentLayout already has.
        View contentView = inflater.inflate(R.layout.activity_viewlistwms, null, false);
        contentLayout.addView(contentView, 0);
        titleText.setText("GRN");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity = this;
        // ContextCompat.checkSelfPermission returns 0 for PERMISSION_GRANTED. The loop stops at
        // the first permission that is not granted.
        boolean hasPermissions = true;
        if (permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != 0) {
                    hasPermissions = false;
                    break;
                }
            }
        }
        if (!hasPermissions) {
            androidx.core.app.ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }

        //loading dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_GRNList.this, R.style.LoadingStyle);
        builder.setCancelable(false);
        LayoutInflater inflater1 = getLayoutInflater();
        View dialogLayout = inflater1.inflate(R.layout.layout_avi, null);
        builder.setView(dialogLayout);
        progressDialog = builder.create();
            progressDialog.show();


        // Find the TextView by its ID
        usernameText = (AppCompatTextView) findViewById(R.id.Username_tv);

        // Get user data from SQLite
        DatabaseHelper sqLiteDatabaseHandler = new DatabaseHelper(this);
        SQLiteDatabase database = sqLiteDatabaseHandler.getWritableDatabase();
        // Only the first user row is read. If the table is empty, userName stays "", userId stays
        // null and token keeps its earlier static value.
        database = sqLiteDatabaseHandler.getReadableDatabase();
        try {
            SQLiteStatement statement = database.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();

            if (count > 0) {
                Cursor cursor;
                cursor = database.rawQuery("select * from user ;", null);
                if (cursor != null && cursor.moveToFirst()) {
                    userName = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String email = cursor.getString(cursor.getColumnIndex("Email"));
                    token = cursor.getString(cursor.getColumnIndex("token"));
                    usernameText.setText("Hello, " + userName + "!");
                }
            }
        } finally {
            // Closing the helper in finally runs even if a query throws.
            sqLiteDatabaseHandler.close();
        }

       // Starts the GRN request before grnAdapter is created below. The reply handler changes
       // grnList only through runOnUiThread, so when the reply arrives on another thread those
       // posts run after onCreate has returned.
       loadGrns();
    currentDateIso = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());



        Date todayDate2 = new Date();
        // The 'Z' in this pattern is a literal letter. The time is formatted in the device's
        // default time zone and is not converted to UTC.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        this.todayDate = sdf2.format(todayDate2);


     //present month
    Calendar lastDayofCurrentMonth = Calendar.getInstance();
        // Moves to the last day of the current month, for example day 30 in a 30-day month,
        // keeping the current time of day.
        lastDayofCurrentMonth.set(Calendar.DATE, lastDayofCurrentMonth.getActualMaximum(Calendar.DATE));
String thisMonthEndDate = sdf2.format(lastDayofCurrentMonth.getTime());

String thisMonthStartDate = androidx.activity.ScreenUtils.formatTodayShifted(Calendar.DAY_OF_MONTH, 1, sdf2);

    //present week
    Calendar calendar2 = Calendar.getInstance();
    // Moves to the locale's first day of the week that contains today, which is today or an
    // earlier day; the time of day is kept.
    calendar2.set(Calendar.DAY_OF_WEEK, calendar2.getFirstDayOfWeek()); // Set to first day of week (usually Sunday)
String thisWeekStartDate = sdf2.format(calendar2.getTime());
    String thisWeekEndDate = androidx.activity.ScreenUtils.formatTodayShifted(Calendar.DAY_OF_WEEK, -7, sdf2);

    //lastday
    Calendar calendar4 = Calendar.getInstance();
        // One day before now, with the time of day kept.
        calendar4.add(Calendar.DATE, -1);
final String lastdayimstartdate = sdf2.format(calendar4.getTime());

    //lasthour
Calendar calendar5 = Calendar.getInstance();

calendar5.add(Calendar.HOUR, -1);
        String onehourago = sdf2.format(calendar5.getTime());


        try {

            JSONObject jsonobjetmain = new JSONObject();



            jsonobjetmain.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            jsonobjetmain.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            jsonobjetmain.put("todayDate", todayDate);
            jsonobjetmain.put("thisWeekStartDate", thisWeekStartDate);
            jsonobjetmain.put("thisWeekEndDate", thisWeekEndDate);
            jsonobjetmain.put("thisMonthStartDate", thisMonthStartDate);
            jsonobjetmain.put("thisMonthEndDate", thisMonthEndDate);

            System.out.println("res---" + jsonobjetmain);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            JSONObject jsonobjetmain = new JSONObject();


            jsonobjetmain.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            jsonobjetmain.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");

            jsonobjetmain.put("todayDate", todayDate);
            jsonobjetmain.put("thisWeekStartDate", thisWeekStartDate);
            jsonobjetmain.put("thisWeekEndDate", thisWeekEndDate);
            jsonobjetmain.put("thisMonthStartDate", thisMonthStartDate);
            jsonobjetmain.put("thisMonthEndDate", thisMonthEndDate);

            System.out.println("res---" + jsonobjetmain);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)findViewById(R.id.cl);
        emptyAnimation = findViewById(R.id.img_noInvoice);

        searchView = (SearchView) findViewById(R.id.search_view);
        grnRecyclerView = (RecyclerView) findViewById(R.id.rc_presaleList);
        orderTotalText = (AppCompatTextView) findViewById(R.id.OrderTotal_tv);
        orderFulfilledText = (AppCompatTextView) findViewById(R.id.OrderFulfilled_tv);
        orderPendingText = (AppCompatTextView) findViewById(R.id.OrderYettoful_tv);
        ordersSpinner = (AppCompatSpinner) findViewById(R.id.orders_sp);
        GridView gv = (GridView) findViewById(R.id.gv);
        searchView.setQueryHint("GRN #,PO #,Vendor,Status,Warehouse");
        advanceSearchIcon = (AppCompatImageView) findViewById(R.id.advanceSearch);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);

        CardView kpiLayout = (CardView) findViewById(R.id.kpilayout);
        LinearLayout usernameLayout = (LinearLayout) findViewById(R.id.Usernamedetailslayout);

        // The KPI card and the greeting row are hidden, so the texts found and set above stay off
        // screen.
        kpiLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);




        // Pull-to-refresh reloads only when both network checks pass. loadGrns appends to grnList,
        // so both lists are emptied first to keep rows from appearing twice.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // loadGrns shows the progress dialog itself, so it is only shown when
                        // the checks below allow the reload.
                        if (androidx.activity.DeviceChecks.isNetworkConnected(activity)) {
                            if (androidx.activity.DeviceChecks.isInternetAvailable(activity)) {

                                Date todayDate = new Date();
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                String strDate1 = sdf1.format(todayDate);
                                // Both lists are emptied in place before reloading.
                                allGrns.clear();
                                grnList.clear();
                                grnAdapter.notifyDataSetChanged();
                                loadGrns();
                            }
                        }

                        // Stops the spinner 5000 ms after the pull, whether or not a reload
                        // started or its reply has arrived.
                        new Handler().postDelayed(() -> {
                            if (swipeRefresh.isRefreshing())
                                swipeRefresh.setRefreshing(false);
                        }, 5000);
                    }
                });

       // Opens the advanced search dialog. Its search button runs filterGrns with this activity's
       // vendorFilter, warehouseFilter, statusFilter and dateText.
       advanceSearchIcon.setOnClickListener(new AdvSearchClickListener(activity));


        // Opens the create dialog. It resets the PO choice and attachments, asks the server for
        // the latest GRN number and the PO number list, and wires the save and receive buttons.
        addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {

                selectedPoIndex=0;
                // Create the dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.activity_creategrn_detailviewbb, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();

                // Full-screen slide-in dialog that neither back nor an outside touch closes. Only
                // the close icon and the cancel button dismiss it.
                dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);



                // Get references to views in the dialog layout
                AppCompatImageView closeImg = dialogView.findViewById(R.id.close_img);

                createPoSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.CreategrnPo);

                requestedText= (AppCompatTextView) dialogView.findViewById(R.id.CEgrn_requested);
                receivedText= (AppCompatTextView) dialogView.findViewById(R.id.CEgrn_received);
                grnNumberText= (AppCompatTextView) dialogView.findViewById(R.id.CEGRN_number);
                poDateText= (AppCompatTextView) dialogView.findViewById(R.id.CEpo_date);
                poApprovedText= (AppCompatTextView) dialogView.findViewById(R.id.CEpo_approved);
                billNoText= (AppCompatTextView) dialogView.findViewById(R.id.CEbill_no);
                locationText= (AppCompatTextView) dialogView.findViewById(R.id.CElocation);
                poProductList = (RecyclerView)dialogView.findViewById(R.id.CE_POproductlist);
                createAttachmentList = (RecyclerView)dialogView.findViewById(R.id.attachmentList);
                grnDateText= (AppCompatTextView) dialogView.findViewById(R.id.CEgrn_date);
                createTabLayout = (LinearLayout) dialogView.findViewById(R.id.create_tablayout);
                GridView dialogGrid = (GridView) dialogView.findViewById(R.id.gv);
                receiveButton = (AppCompatButton) dialogView.findViewById(R.id.btn_revieve);
                saveButton = (AppCompatButton) dialogView.findViewById(R.id.btn_saveGRN);
                memoEdit = (AppCompatEditText) dialogView.findViewById(R.id.create_memo);
                AppCompatButton cancelButton = (AppCompatButton) dialogView.findViewById(R.id.btn_canelGRN);


                 // New lists on every opening, so files picked in an earlier dialog are not posted
                 // with this one. createAttachmentAdapter is built on the new list just below.
                 attachmentUris = new ArrayList<>();
                 createAttachments= new ArrayList<>();


                cancelButton.setOnClickListener(new CancelDialogClickListener(dialog));
                createAttachmentAdapter = new GrnAttachmentAdapter(createAttachments);
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity, SPANS_ONE, false);
                createAttachmentList.setLayoutManager(linearLayoutManager3);
                androidx.emoji2.text.WidgetUtils.setDefaultAnimator(createAttachmentList);
                createAttachmentList.addItemDecoration(new ItemSpacingDecoration(activity));
                createAttachmentList.setAdapter(createAttachmentAdapter);
                createAttachmentList.addOnItemTouchListener(new RecyclerItemClickListener(activity, grnRecyclerView, new GrnItemActionCallback(activity)));

                // Picked files return to onActivityResult, where request code 10 is the path that
                // adds them to this dialog's lists.
                dialogView.findViewById(R.id.btn_floating).setOnClickListener(new FilePickerClickListener(activity));

                closeImg.setOnClickListener(new DialogDismissClickListener(dialog));


//get latest no
                JSONObject jsonobjetmain = new JSONObject();
                // Body of the latest-number request: entity "purchaseordergrn", the current time
                // as modifiedOn, userId as modifiedBy and maxnumber 1. The reply goes to
                // PurchaseFilterCallback.
                try {
                    Date todayDate23 = new Date();

                    SimpleDateFormat sdf23 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String todayDate1 = sdf23.format(todayDate23);
                    jsonobjetmain.put("entityName", "purchaseordergrn");
                    jsonobjetmain.put("modifiedOn", todayDate1);
                    jsonobjetmain.put("modifiedBy", userId);
                    jsonobjetmain.put("maxnumber", 1);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                System.out.println("Getlatestnumber:" + jsonobjetmain.toString());
                try {

                    ApiRequests apiRequests = ApiRequests.getInstance();
                    apiRequests.postJsonWithToken("https://api.orders.example/service/api/v1/order/common/Getlatestnumber?", jsonobjetmain.toString(), token, new PurchaseFilterCallback(activity));

                } catch (IOException e) {
                    e.printStackTrace();
                }

                //get poNumberlist
                System.out.println("GetPoList::");
                // The shared loading dialog is shown again before the PO list request. An
                // IOException thrown while sending is only printed.
                activity.progressDialog.show();
                try {

                    ApiRequests apiRequests = ApiRequests.getInstance();
                    // The PO number list goes to GrnPoListCallback. This call passes no token
                    // argument, unlike the token-based calls elsewhere in this class.
                    apiRequests.getWithTenant("https://api.orders.example/service/api/v1/order/grn/ponumber", new GrnPoListCallback(activity));

                } catch (IOException e) {
                    e.printStackTrace();
                }

                saveButton.setOnClickListener(new GrnFirstActionClickListener(activity));
                receiveButton.setOnClickListener(new GrnSecondActionClickListener(activity));


            }
        });

        findViewById(R.id.sort_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortEnabled.equals("true")) {

                    sortEnabled = "false";


                }

            }
        });
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance of this same activity on top of the current one.
                Intent ii = new Intent(Activity_GRNList.this, Activity_GRNList.class);
                startActivity(ii);
            }
        });


        // Adapter built on grnList. The search listener, filterGrns and swipe refresh change that
        // list in place and then notify this adapter.
        grnAdapter = new GrnListAdapter(grnList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, SPANS_ONE, false);
        grnRecyclerView.setLayoutManager(mLayoutManager);
        // change animator
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(grnRecyclerView);
        grnRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        grnRecyclerView.setAdapter(grnAdapter);
        // A tap on a row goes to GrnRowBinder, which attaches that row's menu, row and edit
        // listeners with the tapped position.
        grnRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, grnRecyclerView, new GrnRowBinder(this)));


        // Get cancel reasons from SQLite
        DatabaseHelper sqLiteDatabaseHandler1 = new DatabaseHelper(this);
        // Cancel reasons come from the local cancelreason table. The helper is closed in finally,
        // as in the user read above.
        SQLiteDatabase database1 = sqLiteDatabaseHandler1.getWritableDatabase();
        database1 = sqLiteDatabaseHandler1.getReadableDatabase();
        try {
            SQLiteStatement statement1 = database1.compileStatement("SELECT COUNT(*) FROM cancelreason");
            long count1 = statement1.simpleQueryForLong();

            // With an empty table, both reason lists keep their previous value, which is null on
            // first creation.
            if (count1 > 0) {

                cancelReasonNames = new ArrayList<>();
                // The prompt takes index 0 with id "0", so reason i from the table sits at index i
                // + 1 in both lists.
                cancelReasonNames.add("Select Reason*");
                cancelReasonIds = new ArrayList<>();
                cancelReasonIds.add("0");
                Cursor cancelReasonCursor;
                cancelReasonCursor = database1.rawQuery("select * from cancelreason ;", null);
                if (cancelReasonCursor.moveToFirst()) {
                    do {
                        String cancelReasonName = cancelReasonCursor.getString(cancelReasonCursor.getColumnIndex("cancelreason_name"));
                        cancelReasonNames.add(cancelReasonName);
                        String cancelReasonId = cancelReasonCursor.getString(cancelReasonCursor.getColumnIndex("cancelreason_id"));
                        cancelReasonIds.add(cancelReasonId);
                    } while (cancelReasonCursor.moveToNext());
                }
            }
        } finally {
            sqLiteDatabaseHandler1.close();
        }

        // Three fixed choices for ordersSpinner. The order All, Active, Inactive is the spinner's
        // position order.
        statusFilters = new ArrayList<>();
        statusFilters.add("All");
        statusFilters.add("Active");
        statusFilters.add("Inactive");


        ArrayList<String> sitelist = new ArrayList<>();
        ArrayAdapter<String> sitedapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, statusFilters);
        sitedapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        ordersSpinner.setAdapter(sitedapter);

        // spinner item select listener
        ordersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = statusFilters.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // Filtering runs on every text change, not on submit.
        SearchView.OnQueryTextListener searchViewQueryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query){
                // Hide the keyboard when the search button is clicked
                AppUtils.getInstance().hideKeyboard(Activity_GRNList.this);
                // Returning true marks the submit as handled, so the SearchView does nothing more
                // with it.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // A non-empty query keeps each GRN whose number, PO number, vendor name, status or
                // warehouse name contains it, ignoring case. A row that matches in several fields
                // is added once, because before each add the filtered list is scanned for the same
                // grnNumber. For query "12", a row whose grnNumber and poNumber both contain "12"
                // is added by the first check and skipped by the second. Two different rows with
                // the same grnNumber also collapse into the first.
                if (newText.length() > 0) {
                    grnList.clear();
                    String query = newText.toLowerCase();
                    if (query.length() > 0) {
                        ArrayList<GrnItem> filteredList = new ArrayList<>();
                        grnList.clear();
                        // All five fields are lowercased, so a null in any of them throws a
                        // NullPointerException.
                        for (int i = 0; i < allGrns.size(); i++) {
                            if (allGrns.get(i).grnNumber.toLowerCase().contains(query)) {
                                boolean itemExists = false;
                                for (int k = 0; k < filteredList.size(); k++) {
                                    if (filteredList.get(k).grnNumber.equals(allGrns.get(i).grnNumber)) {
                                        itemExists = true;
                                    }
                                }
                                if (!itemExists) {
                                    filteredList.add(allGrns.get(i));
                                }
                            }
                            if (allGrns.get(i).poNumber.toLowerCase().contains(query)) {
                                boolean itemExists = false;
                                for (int k = 0; k < filteredList.size(); k++) {
                                    if (filteredList.get(k).grnNumber.equals(allGrns.get(i).grnNumber)) {
                                        itemExists = true;
                                    }
                                }
                                if (!itemExists) {
                                    filteredList.add(allGrns.get(i));
                                }
                            }
                            if (allGrns.get(i).vendorName.toLowerCase().contains(query)) {
                                boolean itemExists = false;
                                for (int k = 0; k < filteredList.size(); k++) {
                                    if (filteredList.get(k).grnNumber.equals(allGrns.get(i).grnNumber)) {
                                        itemExists = true;
                                    }
                                }
                                if (!itemExists) {
                                    filteredList.add(allGrns.get(i));
                                }
                            }
                            if (allGrns.get(i).status.toLowerCase().contains(query)) {
                                boolean itemExists = false;
                                for (int k = 0; k < filteredList.size(); k++) {
                                    if (filteredList.get(k).grnNumber.equals(allGrns.get(i).grnNumber)) {
                                        itemExists = true;
                                    }
                                }
                                if (!itemExists) {
                                    filteredList.add(allGrns.get(i));
                                }
                            }
                            if (allGrns.get(i).warehouseName.toLowerCase().contains(query)) {
                                boolean itemExists = false;
                                for (int k = 0; k < filteredList.size(); k++) {
                                    if (filteredList.get(k).grnNumber.equals(allGrns.get(i).grnNumber)) {
                                        itemExists = true;
                                    }
                                }
                                if (!itemExists) {
                                    filteredList.add(allGrns.get(i));
                                }
                            }

                        }
                        // Shows the empty animation instead of the list when nothing matched.
                        grnList.addAll(filteredList);
                        grnAdapter.notifyDataSetChanged();
                        if (grnList.isEmpty()) {
                            emptyAnimation.setVisibility(View.VISIBLE);
                            grnRecyclerView.setVisibility(View.GONE);
                        } else {
                            grnRecyclerView.setVisibility(View.VISIBLE);
                            emptyAnimation.setVisibility(View.GONE);
                        }

                    } else {

                        grnList.clear();
                        grnList.addAll(allGrns);
                        grnAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Clearing the text restores every row of allGrns.
                    grnList.clear();
                    grnList.addAll(allGrns);
                    grnAdapter.notifyDataSetChanged();
                }


                return true;
            }
        };
        searchView.setOnQueryTextListener(searchViewQueryTextListener);
    }


    /**
     * Fetches up to 100000 GRNs in one page. Rows are appended to grnList on the UI thread,
     * and allGrns is not filled here.
     */
    public final void loadGrns() {
        System.out.println("GRNList::");
        progressDialog.show();
        try {

            ApiRequests apiRequests = ApiRequests.getInstance();
            // Asks for one page of size 100000. The anonymous GrnListCallback subclass gets its
            // activity field from the constructor, and the runnables below receive the callback
            // itself.
            apiRequests.getWithTenant("https://api.orders.example/service/api/v1/order/grn?Pagesize=100000", new GrnListCallback(this) {
                @Override
                public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
                    // A successful reply first queues the loading dialog to be hidden, then reads
                    // and parses the body on the callback's thread. isSuccessful covers status
                    // codes 200 to 299.
                    if (response.isSuccessful()) {
                    activity.runOnUiThread(new HideLoadingDialogAltRunnable(this));
                    // string() reads the whole body and can only be called once per response.
                    String body = response.body().string();
                    System.out.println("GetPlanned Orders:" + body);
                    try {
                        // Expects data.getGRNResponse to be an array of objects. getString throws
                        // a JSONException for any missing key; this ends the loop, leaves the rows
                        // before it already queued, and is only printed. A JSON null comes back
                        // from getString as the text "null".
                        JSONObject apiResponse = new JSONObject(body);
                        JSONObject dataObject = apiResponse.getJSONObject("data");
                        JSONArray getGRNResponseArray = dataObject.getJSONArray("getGRNResponse");
                        for (int i = 0; i < getGRNResponseArray.length(); i++) {
                            JSONObject grnObject = getGRNResponseArray.getJSONObject(i);

                            String id = grnObject.getString("id");
                            String warehouseId = grnObject.getString("warehouseId");
                            String grnNo = grnObject.getString("grnNo");
                            String poNumber = grnObject.getString("poNumber");
                            String vendorName = grnObject.getString("vendorName");
                            String status = grnObject.getString("status");
                            String statusColourcode = grnObject.getString("statusColourcode");
                            String warehouseName = grnObject.getString("warehosueName");
                            String grnreceiveddate = grnObject.getString("grnreceiveddate");
                            String createdon = grnObject.getString("createdon");
                            String modifiedon = grnObject.getString("modifiedon");
                            String vendorid = grnObject.getString("vendorid");

                            GrnItem grnItem = new GrnItem(id, grnNo, poNumber, vendorName, status, warehouseName, grnreceiveddate);
                            // Each row is added on the UI thread, so grnList changes only on the
                            // thread the adapter reads it on.
                            activity.runOnUiThread(() -> grnList.add(grnItem));
                            activity.runOnUiThread(new HideLoadingThenRefreshRunnable(this));
                        }
                        // Queued after every row's add, so it runs once all rows are in grnList.
                        activity.runOnUiThread(new LoadKpiFilterRunnable(this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    } else {
                        // Other replies are handed to ErrorResponseRunnable together with the
                        // response; the body is not read here.
                        activity.runOnUiThread(new ErrorResponseRunnable(this, response));
                    }
                }

                @Override
                public final void onFailure(okhttp3.Call httpCall, IOException e) {
                    // A network failure only queues the loading dialog to be hidden; grnList keeps
                    // whatever it held.
                    activity.runOnUiThread(new HideLoadingDialogRunnable(this));
                }

            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds grnList from allGrns through four stages: vendor, warehouse, status and received
     * date, each taking the previous stage's output. An empty string skips a stage. Unlike the
     * search box, matches here are exact and case-sensitive. For example, vendorFilter "" and
     * statusFilter "Received" first copy all rows, then keep only those whose status is exactly
     * "Received".
     */
    public static void filterGrns(Activity_GRNList activity, String vendorFilter, String warehouseFilter, String statusFilter, String dateFilter) {
        System.gc();
        // grnList is emptied first, so it ends up holding only the last stage's rows.
        activity.grnList.clear();
        ArrayList<GrnItem> vendorFilteredList = new ArrayList<>();
        if (vendorFilter.equals("")) {
            vendorFilteredList.addAll(activity.allGrns);

        } else {
            for (int i = 0; i < activity.allGrns.size(); i++) {
                if (activity.allGrns.get(i).vendorName.equals(vendorFilter)) {
                    vendorFilteredList.add(activity.allGrns.get(i));
                }
            }
        }


        ArrayList<GrnItem> warehouseFilteredList = new ArrayList<>();
        if (warehouseFilter.equals("")) {


            warehouseFilteredList.addAll(vendorFilteredList);
        } else {
            for (int i = 0; i < vendorFilteredList.size(); i++) {
                if (vendorFilteredList.get(i).warehouseName.equals(warehouseFilter)) {
                    warehouseFilteredList.add(vendorFilteredList.get(i));
                }
            }

        }

        ArrayList<GrnItem> statusFilteredList = new ArrayList<>();
        if (statusFilter.equals("")) {

            statusFilteredList.addAll(warehouseFilteredList);
        } else {
            for (int i = 0; i < warehouseFilteredList.size(); i++) {
                if (warehouseFilteredList.get(i).status.equals(statusFilter)) {
                    statusFilteredList.add(warehouseFilteredList.get(i));
                }
            }

        }
        ArrayList<GrnItem> dateFilteredList = new ArrayList<>();
        if (dateFilter.equals("")) {

            dateFilteredList.addAll(statusFilteredList);

        } else {
            for (int i = 0; i < statusFilteredList.size(); i++) {

                // The received date is parsed as yyyy-MM-dd'T'HH:mm:ss and rewritten as
                // MM/dd/yyyy, the form dateSetListener writes, to compare with dateFilter. parse
                // reads only the leading text it needs, so trailing fractions of a second are
                // ignored. If parsing fails, formattedDate stays "" and the row is dropped. A null
                // receivedDate throws a NullPointerException.
                String formattedDate = "";
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    System.out.println("getShipmentdate:" + statusFilteredList.get(i).receivedDate);
                    Date dt = sdf.parse(statusFilteredList.get(i).receivedDate);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
                    formattedDate = sdf2.format(dt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (formattedDate.equals(dateFilter)) {
                    dateFilteredList.add(statusFilteredList.get(i));
                }
            }

        }

        activity.grnList.addAll(dateFilteredList);
        activity.grnAdapter.notifyDataSetChanged();
        // Shows the empty animation in place of the list when no row passed.
        if (activity.grnList.size() == 0) {
            activity.emptyAnimation.setVisibility(View.VISIBLE);
            activity.grnRecyclerView.setVisibility(View.GONE);
        } else {
            activity.emptyAnimation.setVisibility(View.GONE);
            activity.grnRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads one GRN by id for display. mode is handed to ViewListCallback, which receives the
     * reply; it is 0 from the Info menu entry and 1 from the edit icon. The PO choice and
     * newGrnNumber are reset first, so nothing from an earlier create dialog carries over.
     */
    public final void viewGrn(final int mode, final String id) {
        selectedPoIndex=0;
        System.out.println("viewGRN::");
        progressDialog.show();
        newGrnNumber="";
        String currentdate = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        try {

            ApiRequests apiRequests = ApiRequests.getInstance();
            // The id is appended straight after ApiUrls.grnUrl, followed by the current time as
            // CurrentDate, and the token is sent with the request.
            apiRequests.getWithToken(ApiUrls.grnUrl + id + "&CurrentDate=" + currentdate, token, new ViewListCallback(this,mode));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Receives file picker results. Both codes take the URIs from FileBrowserResult.getUris and do
     * nothing when the intent or the URI array is null.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println("before attachmentarray.size:" + createAttachments.size());
        // Code 10 is the create dialog's file picker. Files are accepted only when the text after
        // the last dot is an allowed extension in all-lowercase or all-uppercase. A null name
        // throws a NullPointerException.
        if (requestCode == 10) {
            if (intent != null) {
                Bundle param = intent.getExtras();
                Bundle wrapperBundle;
                int size = 0;
                Uri[] uris = new Uri[0];

                wrapperBundle = param == null ? null : param.getBundle("sfb_extra");
                if (wrapperBundle != null) {
                    size = wrapperBundle.getInt("my_number");
                }
                uris = e8.FileBrowserResult.getUris(intent);
                if (uris != null) {
                    for (int i = 0; i < uris.length; i++) {
                        String filepath = getFileName(uris[i]);
                        String parsed_sort[] = filepath.split("\\.");
                        // Some worked cases: "scan.png" gives "png" and is kept, and "scan.Png"
                        // gives "Png" and is skipped. A name without a dot gives the whole name,
                        // since lastIndexOf returns -1 and substring(0) is the full text.
                        String extensionRemoved = filepath.substring(filepath.lastIndexOf('.') + 1);
                       System.out.println("extensionRemoved:"+extensionRemoved);
                        if ((extensionRemoved.equals("PDF")) || (extensionRemoved.equals("XLSX")) || (extensionRemoved.equals("XLS")) || (extensionRemoved.equals("CSV"))|| (extensionRemoved.equals("JPG"))|| (extensionRemoved.equals("JPEG"))|| (extensionRemoved.equals("PNG"))
                                || (extensionRemoved.equals("pdf")) || (extensionRemoved.equals("xlsx")) || (extensionRemoved.equals("xls")) || (extensionRemoved.equals("csv"))|| (extensionRemoved.equals("jpg"))|| (extensionRemoved.equals("jpeg"))|| (extensionRemoved.equals("png"))) {
                            // The URI and its display row are appended together, so the create
                            // list and attachmentUris grow in step.
                            attachmentUris.add(uris[i]);
                            createAttachments.add(new GrnItem(getFileName(uris[i]), true, false, "", ""));
                        }
                    }

                    // Notified once after the loop; when no file is accepted, the list is
                    // unchanged.
                    createAttachmentAdapter.notifyDataSetChanged();
                }
            }
        }
        // Code 11 adds the files to editAttachments; a new adapter is attached on every call, and
        // the spacing decoration only once.
        if (requestCode == 11) {
            if (intent != null) {
                Bundle param = intent.getExtras();
                int size = 0;
                Bundle wrapperBundle;
                Uri[] uris = new Uri[0];
                wrapperBundle = param == null ? null : param.getBundle("sfb_extra");
                if (wrapperBundle != null) {
                    size = wrapperBundle.getInt("my_number");
                }
                uris = e8.FileBrowserResult.getUris(intent);
                if (uris != null) {
                    for (int i = 0; i < uris.length; i++) {
                        String filepath = getFileName(uris[i]);
                        String parsed_sort[] = filepath.split("\\.");
                        String extensionRemoved = filepath.substring(filepath.lastIndexOf('.') + 1);
                        System.out.println("extensionRemoved:"+extensionRemoved);
                        System.out.println("uris:" + getFileName(uris[i]));
                        if ((extensionRemoved.equals("PDF")) || (extensionRemoved.equals("XLSX")) || (extensionRemoved.equals("XLS")) || (extensionRemoved.equals("CSV"))|| (extensionRemoved.equals("JPG"))|| (extensionRemoved.equals("JPEG"))|| (extensionRemoved.equals("PNG"))
                                || (extensionRemoved.equals("pdf")) || (extensionRemoved.equals("xlsx")) || (extensionRemoved.equals("xls")) || (extensionRemoved.equals("csv"))|| (extensionRemoved.equals("jpg"))|| (extensionRemoved.equals("jpeg"))|| (extensionRemoved.equals("png"))) {
                            attachmentUris.add(uris[i]);
                            editAttachments.add(new GrnItem(getFileName(uris[i]), true, false, "", ""));
                        }
                    }
                    // Every call attaches a new adapter over the whole of editAttachments, so rows
                    // from earlier picks stay visible.
                    attachmentAdapter = new GrnAttachmentAdapter(editAttachments);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity, SPANS_ONE, false);
                    attachmentGrid.setLayoutManager(linearLayoutManager1);
                    androidx.emoji2.text.WidgetUtils.setDefaultAnimator(attachmentGrid);
                    // Checking the decoration count keeps repeated results from stacking extra
                    // spacing.
                    if (attachmentGrid.getItemDecorationCount() == 0)
                        attachmentGrid.addItemDecoration(new ItemSpacingDecoration(this));
                    attachmentGrid.setAdapter(attachmentAdapter);
                }
            }
            System.out.println("attachmentarray.size:" + editAttachments.size());
        }
        System.out.println("attachmentarray:" + createAttachments.size());
    }
    /**
     * Returns the display name the content resolver reports for uri, or null when the query
     * returns no cursor or no row; the cursor is closed in finally. It goes through the activity
     * field, so it works only after onCreate has set that field.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        // Only the display name column is queried
        String[] proj = {"_display_name"};
        Cursor cursor = activity.getApplicationContext().getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Called by showDialog. For DIALOG_DATEPICKER it builds a DatePickerDialog that opens on
     * pickerYear, pickerMonth and pickerDay; any other id yields null. Managed dialogs are kept
     * after the first call, so later changes to the picker fields do not reach a dialog that is
     * already built.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_DATEPICKER:

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, +2);
                dialog = new DatePickerDialog(this, dateSetListener, pickerYear, pickerMonth, pickerDay);
                break;
        }
        return dialog;
    }


   /**
    * Posts the given JSON text unchanged as the status update body, with the token, and hands the
    * reply to GrnUpdateCallback. AppUtils.showProgress is called before the request is sent, and
    * an IOException while sending is only printed.
    */
   public static void updateGrnStatus(Activity_GRNList Activity_GRNList, String response) {
        System.out.println("PostCancelGRN:" + response);
        AppUtils.getInstance().showProgress(Activity_GRNList);
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.postJsonWithToken("https://api.orders.example/service/api/v1/order/grn/grnstatusupdate", response, token, new GrnUpdateCallback(Activity_GRNList));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
/**
 * Posts a new GRN built from the activity's fields. Nothing is sent while selectedPoIndex is 0; a
 * message is shown on view instead. mode becomes grnstatus. Type 0 takes the GRN number shown in
 * grnNumberText, and any other type takes newGrnNumber.
 */
public static void createGrn(Activity_GRNList activity, String mode, View view, int type  ) {
    if (activity.selectedPoIndex == 0) {
        app.sync.AppUtils.showMessage(view, "PO Number required!");
    } else {
        JSONObject jsonobjetmain = new JSONObject();
        try {
            Date todayDate23 = new Date();

            SimpleDateFormat sdf23 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String todayDate1 = sdf23.format(todayDate23);
            jsonobjetmain.put("purchaseorderid", activity.purchaseOrderId);
            jsonobjetmain.put("ordernumber", activity.orderNumber);
            jsonobjetmain.put("isactive", true);
            jsonobjetmain.put("grnversion", 1);
            jsonobjetmain.put("warehouseid", activity.warehouseId);
            jsonobjetmain.put("approverid", activity.approverId);
            jsonobjetmain.put("requestid", activity.userId);
            jsonobjetmain.put("receivedid", activity.userId);
            jsonobjetmain.put("grnstatus", mode);
            jsonobjetmain.put("grndate", activity.grnDate);
            jsonobjetmain.put("Comments", activity.memoEdit.getText().toString());
            if (type == 0) {
                jsonobjetmain.put("grnnumber", activity.grnNumberText.getText().toString());
            } else {
                jsonobjetmain.put("grnnumber", activity.newGrnNumber);
            }
            jsonobjetmain.put("grnversion", 1);
            jsonobjetmain.put("createdby", activity.userId);
            jsonobjetmain.put("createdon", todayDate1);
            jsonobjetmain.put("modifiedby", activity.userId);
            jsonobjetmain.put("modifiedon", todayDate1);


            JSONObject SerialnodefinedSeq = new JSONObject();
            // The prefix and suffix are sent as the text "null", not as JSON null.
            SerialnodefinedSeq.put("prefixvalue", "null");
            SerialnodefinedSeq.put("suffixValue", "null");
            SerialnodefinedSeq.put("numberOfDigit", 0);
            SerialnodefinedSeq.put("maxValue", 0);
            jsonobjetmain.put("SerialnodefinedSeq", SerialnodefinedSeq);


            JSONObject polineitems = new JSONObject();

            // poLinesJson is parsed here, so it must be JSON array text.
            jsonobjetmain.put("purchaseordergrn", new JSONArray(activity.poLinesJson));


            JSONArray asset = new JSONArray();
            // Each attachment is read in full and sent inline. For "bill.xlsx", the asset gets
            // assetname "bill.xlsx", assettype "xlsx" and assetdata
            // "data:application/xlsx;base64," followed by the encoded bytes. "photo.PNG" gets
            // "application/PNG".
            for (int i = 0; i < activity.attachmentUris.size(); i++) {
                Uri mUri = activity.attachmentUris.get(i);
                System.out.println("mArray----" + mUri);
                String name = activity.getFileName(mUri);

                // Uses the text after the last dot. The image MIME type
                // is detected only for lowercase extensions.
                String parsed_sort[] = name.split("\\.");
                String extensionRemoved = name.substring(name.lastIndexOf('.') + 1);
                String mineType = null;
                try {
                    // An IOException from getFileFromUri is rethrown as a RuntimeException, which
                    // ends the whole request. A null from readFileBytes makes
                    // Base64.encodeToString throw a NullPointerException.
                    File compressedImage_front = SalesRepCallback.getFileFromUri(activity, mUri);
                    File file1 = new File(compressedImage_front.getAbsolutePath());
                    Log.v("LOG_TAG", "compressedImage_front" + compressedImage_front);
                    Log.v("LOG_TAG", "getAbsolutePath()" + compressedImage_front.getAbsolutePath());
                    Log.v("LOG_TAG", "file1" + file1);
                    byte[] frontfileContent = readFileBytes(String.valueOf(file1));
                    // NO_WRAP keeps the Base64 text on a single line so it can sit inside the data
                    // URI.
                    String fileEncodeForACCOUNTSIDFRONT = Base64.encodeToString(frontfileContent, Base64.NO_WRAP);

                    JSONObject assetObject = new JSONObject();
                    try {
                        assetObject.put("assetname", name);
                        if (extensionRemoved.equals("jpg") || extensionRemoved.equals("jpeg") || extensionRemoved.equals("png")) {
                            mineType = "image/" + extensionRemoved;
                        } else {
                            mineType = "application/" + extensionRemoved;
                        }

                        assetObject.put("assettype", extensionRemoved);
                        assetObject.put("assetdata", "data:" + mineType + ";base64," + fileEncodeForACCOUNTSIDFRONT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    asset.put(assetObject);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

            }
            // Any JSONException while building the body is rethrown as a RuntimeException, so the
            // request is sent only when the whole body has been built.
            jsonobjetmain.put("asset", asset);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        System.gc();
        // The loading dialog is shown only after the body, including all encoded files, is built.
        // WarehouseCreateCallback receives the reply.
        activity.progressDialog.show();

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.postJsonWithToken("https://api.orders.example/service/api/v1/order/grn/creategrn", jsonobjetmain.toString(), token, new WarehouseCreateCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
}
}
