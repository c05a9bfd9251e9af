/*
 * Shows the shipments loaded from the order service as a searchable, filterable list and routes
 * row actions to the helper listener classes of this package. onCreate reads the signed-in user
 * and settings from the local SQLite database, starts loadShipments behind a loading dialog, then
 * wires the views, search box and row taps. Two lists are kept: allShipments is the full set and
 * shipments is what the adapter shows. Both the text search and filterRecords rebuild shipments
 * from allShipments without changing it. The static token and the public view fields let the
 * separate listener and callback classes reach this screen, so onCreate must have run before any
 * of them.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.GalleryAdapter;
import app.adapter.ShipmentListAdapter;
import app.cart.OrderItem;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ShipList extends BaseActivity {
    public SwipeRefreshLayout swipeRefresh;
    public LottieAnimationView emptyAnimation;
    public RecyclerView shipRecyclerView;
    public ShipmentListAdapter shipAdapter;
    /**
     * Rows handed to the adapter at creation; the code here only clears and refills this list in
     * place and then calls notifyDataSetChanged, never assigning a new list.
     */
    public final ArrayList<OrderItem> shipments = new ArrayList<>();
    public AppCompatTextView totalShipmentText, shippedTodayText, deliveredTodayText, noRecordText;
    public String sortEnabled = "true";
    public AppCompatImageView advanceSearchButton;
    public AlertDialog advSearchDialog, loadingDialog;
    /**
     * Complete set of loaded shipments; the text search and filterRecords only read it and copy
     * the matching rows into shipments.
     */
    public final ArrayList<OrderItem> allShipments = new ArrayList<>();
    /**
     * Starts true and is set false in onCreate when the invoiceformat table holds a row named
     * AddinList.
     */
    public boolean routeEnabled = true;
    public Activity_ShipList shipListActivity;
    /**
     * Static, so these values are shared by every instance of this screen and outlive any one of
     * them.
     */
    public static String statusFilter = "0", carrierFilter = "0", customerFilter = "0";
    public ArrayList<String> deliverOptions = new ArrayList<>(),
            warehouseChoices = new ArrayList<>(),
            cancelReasonNames, cancelReasonIds, statusOptions,
            warehouseOptions, carrierOptions = new ArrayList<>(), statusChoices = new ArrayList<>(), shipOptions;
    /**
     * assigneeFilter and warehouseFilter are read by ApplyFilterListener; an empty value means
     * that field is not filtered.
     */
    public String warehouseFilter = "", warehouseFilterText = "", assigneeFilter = "", shippedDateTime, warehouseIdValue, deliverByValue, userId, todayDate;
    public AppCompatSpinner requestedBySpinner, advWarehouseSpinner, deliverBySpinner, orderStatusSpinner;
    public AppCompatTextView pickDateText, usernameText, proofCountText;
    /**
     * Start date of the picker built in onCreateDialog; AdvSearchListener sets these to today each
     * time its dialog opens, with pickMonth 0-based as Calendar gives it.
     */
    public int pickYear, pickMonth, pickDay;
    public int proofIndex = 0;
    public SearchView searchView;
    public AppCompatTextView deliverDateText;
    /**
     * Auth token from the local user table, set in onCreate; static so the other classes read it
     * as Activity_ShipList.token, and null when the user table is empty.
     */
    public static String token;
    /**
     * Proof images for the open deliver dialog; DeliverMenuListener gives it a new empty list for
     * each dialog and onActivityResult appends to it.
     */
    public ArrayList<Uri> proofUris = new ArrayList<>();
    /**
     * Request code that onActivityResult treats as a gallery pick; results with request code 2 are
     * handled as a camera or single image instead.
     */
    public final int PICK_IMAGE_MULTIPLE = 1;
    public String deliverNotes = "", pendingSignature = "";
    /** The delivery signature being sent: its file name, extension and JPEG data as base64. */
    public String fileName, fileExtension, fromIntent;
    /** Customer names offered by the advanced search, after a "Choose Customer" entry. */
    public ArrayList<String> spinnerItems;
    /**
     * Paths of images picked several at a time; DeliverMenuListener sets a new list each time the
     * deliver dialog opens.
     */
    public ArrayList proofNames;
    public GridView proofGrid;
    public GalleryAdapter proofAdapter;
    public File photoFile = null;
    /**
     * Set in the constructor; onCreate asks for all of them together when any one is not granted.
     */
    public final String[] REQUIRED_SDK_PERMISSIONS;
    /**
     * Also used by DeliverMenuListener for its storage permission request.
     */
    public final int REQUEST_CODE_ANDROID_PERMISSIONS = 111;

    public Activity_ShipList() {
        REQUIRED_SDK_PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    /**
     * Builds the screen in a fixed order: permissions, loading dialog, user and settings from the
     * database, the asynchronous shipment load, date strings, then view lookups and listeners. The
     * load may start before the adapter and views exist because its results reach the screen only
     * through runOnUiThread, which from another thread queues them behind this method.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View pickListView = inflater.inflate(R.layout.activity_shiplist, null, false);
        // Added at index 0 of the base activity's contentLayout so it comes before any child the
        // base layout already holds.
        contentLayout.addView(pickListView, 0);
        titleText.setText("Ship Order");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        shipListActivity = this;
        boolean permissionsGranted = true;
        // The loop stops at the first permission not granted, and one missing permission is enough
        // to request the whole set.
        if (REQUIRED_SDK_PERMISSIONS != null) {
            for (String permission : REQUIRED_SDK_PERMISSIONS) {
                int result = ContextCompat.checkSelfPermission(Activity_ShipList.this, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
        }
        if (!permissionsGranted) {
            ActivityCompat.requestPermissions(Activity_ShipList.this, REQUIRED_SDK_PERMISSIONS, REQUEST_CODE_ANDROID_PERMISSIONS);
        }
        // Not cancelable, so the user cannot close it; it stays up until code dismisses it after
        // loading.
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Activity_ShipList.this, R.style.LoadingStyle);
        AlertDialog.Builder loadingParams = alertDialog2;
        loadingParams.setCancelable(false);
        loadingParams.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = alertDialog2.create();
        loadingDialog.show();

        usernameText = findViewById(R.id.Username_tv);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // The readable handle is the one the queries use; closing dbHelper in the finally block
        // releases it even when a query throws.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
        String userName = null;
        String userEmail = null;
        try {
            // Counting first means an empty user table skips both the user read and the invoice
            // format scan, leaving userId and token null.
            long dataCount = db.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong();
            if (dataCount > 0) {
                Cursor cursor = db.rawQuery("select * from user ;", null);
                if (cursor != null) {
                    // Only the first row of the user table is read.
                    if (cursor.moveToFirst()) {
                        userName = cursor.getString(cursor.getColumnIndex("user_name"));
                        userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        userEmail = cursor.getString(cursor.getColumnIndex("Email"));
                        token = cursor.getString(cursor.getColumnIndex("token"));
                        usernameText.setText("Hello, " + userName + "!");
                    }
                }
                Cursor invoiceFormatCursor = db.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(invoiceFormatCursor));
                if (invoiceFormatCursor.moveToFirst()) {
                    do {
                        String invoice_name = invoiceFormatCursor.getString(invoiceFormatCursor.getColumnIndex("invoice_name"));
                        // Any row named AddinList turns routeEnabled off, whatever its
                        // invoice_value holds.
                        if (invoice_name.equals("AddinList")) {
                            String settingsvalue = invoiceFormatCursor.getString(invoiceFormatCursor.getColumnIndex("invoice_value"));
                            System.out.println("settingsvalue--" + settingsvalue);
                            if (settingsvalue != null) {
                                settingsvalue.equals("");
                            }
                            routeEnabled = false;
                        }
                    } while (invoiceFormatCursor.moveToNext());
                }
            }
        } finally {
            dbHelper.close();
        }
        System.out.println("isrouteenabled:" + routeEnabled);

        loadShipments();
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String formattedDate = df.format(c);

        Date today = new Date();
        // Formats local time with a literal Z appended; the time is not converted to UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        todayDate = formatter.format(today);

        Calendar calendar1 = Calendar.getInstance();
        // Last day of the current month at the current time of day, e.g. day 30 in a 30-day month
        // and day 28 in a 28-day month.
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
        String thisMonthEndDate = formatter.format(calendar1.getTime());

        String thisMonthStartDate = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_MONTH, 1, formatter);

        Calendar calendar3 = Calendar.getInstance();
        // Moves within the current week to the locale's first weekday, keeping the time of day;
        // where weeks start on Sunday, a Wednesday becomes the Sunday three days earlier.
        calendar3.set(Calendar.DAY_OF_WEEK, calendar3.getFirstDayOfWeek());
        String thisWeekStartDate = formatter.format(calendar3.getTime());

        String thisWeekEndDate = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_WEEK, -7, formatter);

        Calendar calendar5 = Calendar.getInstance();
        calendar5.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar5.getTime();
        String yesterdayDate = formatter.format(yesterday);

        Calendar calendar6 = Calendar.getInstance();
        calendar6.add(Calendar.HOUR, -1);
        Date lastHourDate = calendar6.getTime();
        String lastHourDateTime = formatter.format(lastHourDate);

        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject();
            jsonObject.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            jsonObject.put("ownerid", "00000000-0000-0000-0000-000000000000");
            jsonObject.put("todayDate", todayDate);
            jsonObject.put("thisWeekStartDate", thisWeekStartDate);
            jsonObject.put("thisWeekEndDate", thisWeekEndDate);
            jsonObject.put("thisMonthStartDate", thisMonthStartDate);
            jsonObject.put("thisMonthEndDate", thisMonthEndDate);
            String res = String.valueOf(jsonObject);
            System.out.println("res---" + res);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject();
            jsonObject.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            jsonObject.put("ownerid", "00000000-0000-0000-0000-000000000000");
            jsonObject.put("todayDate", todayDate);
            jsonObject.put("thisWeekStartDate", thisWeekStartDate);
            jsonObject.put("thisWeekEndDate", thisWeekEndDate);
            jsonObject.put("thisMonthStartDate", thisMonthStartDate);
            jsonObject.put("thisMonthEndDate", thisMonthEndDate);
            String res = String.valueOf(jsonObject);
            System.out.println("res---" + res);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CoordinatorLayout cl = findViewById(R.id.cl);
        swipeRefresh = findViewById(R.id.swipe);
        emptyAnimation = findViewById(R.id.img_noInvoice);
        searchView = findViewById(R.id.search_view);
        shipRecyclerView = findViewById(R.id.rc_presaleList);
        totalShipmentText = findViewById(R.id.totalShipment);
        shippedTodayText = findViewById(R.id.shippedToday);
        deliveredTodayText = findViewById(R.id.deliveredToday);
        orderStatusSpinner = findViewById(R.id.orders_sp);
        advanceSearchButton = findViewById(R.id.advanceSearch);
        noRecordText = findViewById(R.id.txt_no_record);

        // AdvSearchListener builds a fresh advanced search dialog on each tap and loads its
        // options from the server.
        advanceSearchButton.setOnClickListener(new AdvSearchListener(this));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingDialog.show();
                // A reload only happens when both checks pass; otherwise the loading dialog is
                // hidden again.
                if (androidx.activity.DeviceChecks.isNetworkConnected(Activity_ShipList.this) && androidx.activity.DeviceChecks.isInternetAvailable(Activity_ShipList.this)) {
                    Date c = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String formattedDate = df.format(c);
                    loadShipments();
                } else {
                    loadingDialog.dismiss();
                }
                // Stops the swipe spinner after 5 seconds whether or not the load has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }, 5000);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_ShipList.this, CreateShipList.class));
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
                // Opens this same screen again through a new intent.
                startActivity(new Intent(Activity_ShipList.this, Activity_ShipList.class));
            }
        });

        shipAdapter = new ShipmentListAdapter(shipments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // use a linear layout manager
        shipRecyclerView.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(shipRecyclerView);
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(this);
        shipRecyclerView.addItemDecoration(itemDecoration);
        shipRecyclerView.setAdapter(shipAdapter);
        // A row tap goes to ItemActionsBinder, which attaches that row's menu and edit button
        // listeners.
        shipRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, shipRecyclerView,
                new ItemActionsBinder(this)));

        // A second helper is opened for the cancel reasons and closed in its own finally block.
        DatabaseHelper dbHelpercreorder = new DatabaseHelper(this);
        SQLiteDatabase dbcreorder = dbHelpercreorder.getWritableDatabase();
        dbcreorder = dbHelpercreorder.getReadableDatabase();

        try {
            // If cancelreason is empty, cancelReasonNames and cancelReasonIds stay null.
            long dataCount = dbcreorder.compileStatement("SELECT COUNT(*) FROM cancelreason").simpleQueryForLong();

            if (dataCount > 0) {
                cancelReasonNames = new ArrayList<>();
                // Index 0 of both lists is a placeholder, "Select Reason*" with id "0", so a
                // reason name and its id always share one index.
                cancelReasonNames.add("Select Reason*");
                cancelReasonIds = new ArrayList<>();
                cancelReasonIds.add("0");
                Cursor cursor = dbcreorder.rawQuery("select * from cancelreason ;", null);
                if (cursor.moveToFirst()) {
                    do {
                        cancelReasonNames.add(cursor.getString(cursor.getColumnIndex("cancelreason_name")));
                        cancelReasonIds.add(cursor.getString(cursor.getColumnIndex("cancelreason_id")));
                    }
                    while (cursor.moveToNext());
                }
            }
        } finally {
            dbHelpercreorder.close();
        }

        statusOptions = new ArrayList<>();
        statusOptions.add("All");
        statusOptions.add("Active");
        statusOptions.add("Inactive");
        ArrayAdapter<String> statusArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_item, statusOptions);
        statusArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        orderStatusSpinner.setAdapter(statusArrayAdapter);
        orderStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemValue = statusOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Query text is matched, lowercased and trimmed, as a substring of shipment number,
        // warehouse or customer; e.g. "north" matches a warehouse named "North Dock". A shipment
        // number already in the result is not added again, so only the first of repeated numbers
        // is shown.
        SearchView.OnQueryTextListener _searchView = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    shipments.clear();
                    System.out.println("new text:" + newText);
                    ArrayList<OrderItem> filtered = new ArrayList<>();
                    shipments.clear();
                    for (int i = 0; i < allShipments.size(); i++) {
                        System.out.println("retrieved:" + allShipments.get(i).description);
                        if (allShipments.get(i).shipmentNumber.toLowerCase().trim().contains(newText.toLowerCase().trim()) || allShipments.get(i).warehouse.toLowerCase().trim().contains(newText.toLowerCase().trim()) || allShipments.get(i).customer.toLowerCase().trim().contains(newText.toLowerCase().trim())) {
                            boolean data = false;
                            for (int k = 0; k < filtered.size(); k++) {
                                if (filtered.get(k).shipmentNumber.equals(allShipments.get(i).shipmentNumber)) {
                                    data = true;
                                }
                            }
                            if (!data) {
                                filtered.add(allShipments.get(i));
                            }
                        }
                    }
                    shipments.addAll(filtered);

                    shipAdapter.notifyDataSetChanged();
                    // An empty result swaps the list for the empty animation and no-record text
                    // and returns at once.
                    if (shipments.size() == 0) {
                        emptyAnimation.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.VISIBLE);
                        shipRecyclerView.setVisibility(View.GONE);
                        return true;
                    }
                    emptyAnimation.setVisibility(View.GONE);
                    noRecordText.setVisibility(View.GONE);
                    shipRecyclerView.setVisibility(View.VISIBLE);
                    return true;
                }
                // Clearing the query restores every loaded shipment and hides the keyboard.
                if (newText.length() == 0) {
                    shipments.clear();
                    shipments.addAll(allShipments);
                    shipAdapter.notifyDataSetChanged();
                    try {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (shipments.size() == 0) {
                        emptyAnimation.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.VISIBLE);
                        shipRecyclerView.setVisibility(View.GONE);
                    } else {
                        emptyAnimation.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.GONE);
                        shipRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(Activity_ShipList.this);
                return true;
            }
        };
        searchView.setOnQueryTextListener(_searchView);

    }

    /**
     * Returns the display name the content provider reports for content: URIs, otherwise the part
     * of uri.getPath() after the last separator; e.g. a path ending in /photos/img1.jpg gives
     * img1.jpg, and a path without a separator is returned whole.
     */
    public static String getFileName(Activity_ShipList context, Uri uri) {
        String result = null;
        Cursor cursor;
        if (uri.getScheme().equals("content")) {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if ((cursor != null) && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally so it is released even when reading the name
                // throws.
                if (cursor != null) cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public final void onBackPressed() {
        // Back closes this screen.
        super.onBackPressed();
    }

    /**
     * Id 1, from DatePickListener's showDialog(1), gives a date picker starting at pickYear,
     * pickMonth and pickDay; any other id gives no dialog.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        if (id == 1) {
            Calendar now = Calendar.getInstance();
            now.add(Calendar.MONTH, 2);
            return new DatePickerDialog(this, datePickListener,
                    pickYear, pickMonth, pickDay);
        }
        return null;
    }

    //the callback received when the user "sets" the date in the dialog
    public final DatePickerDialog.OnDateSetListener datePickListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int month, int day) {
                    // Pads month and day to two digits, e.g. month 2 and day 5 give 03/05/
                    // followed by the year, the MM/dd/yyyy form that filterRecords compares with.
                    pickDateText.setText(new StringBuilder().
                            //Month is 0 based so add 1
                            append(String.format("%02d", (month + 1))).append("/").
                            append(String.format("%02d", day)).append("/").
                            append(String.format("%02d", year)));

                }
            };

    /**
     * Empties the bundle after the superclass fills it, so a re-created screen receives no saved
     * state and starts fresh.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.clear();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[],
                                                 int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                shouldShowRequestPermissionRationale(permissions[index]);
            }
        }
    }

    /**
     * Fetches the shipment list in one request whose page size is large enough for every record,
     * and rebuilds shipments from the data array of the JSON answer. The clear, each add and
     * LoadShipListTask are posted to the UI thread one after another from the callback, so they
     * run in that order and the list is only changed on the UI thread. A failed call posts
     * DismissProgressDialogTask, a non-success status posts ServerErrorTask, and a JSON error is
     * printed after whatever adds were already posted.
     */
    public final void loadShipments() {
        System.out.println("GetPicklist::");
        loadingDialog.show();
        try {
            ApiRequests.getInstance().getWithTenant(
                    "https://api.orderhub.example/serviceapi/api/v1/order/ship/getshipmentlist?PageSize=1000000",
                    new ResponseHandler(this) {

                @Override
                public final void onFailure(Call httpCall, IOException e) {
                    runOnUiThread(new DismissProgressDialogTask(this));
                }

                @Override
                public final void onResponse(Call httpCall, Response response) throws IOException {
                    if (response.isSuccessful()) {

                        runOnUiThread(new EmptyTask());

                        // The body can be read only once, so it is kept in resp.
                        String resp = response.body().string();
                        System.out.println("getallpicklist:" + resp);
                        JSONArray data = null;
                        try {
                            JSONObject json = new JSONObject(resp);
                            data = json.getJSONArray("data");
                            // The list is cleared and filled on the UI thread, in order with the
                            // other posted tasks.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shipments.clear();
                                }
                            });
                            // getString and getInt throw when a key is missing, so one element
                            // without any of these fields ends the loop in the catch below and
                            // LoadShipListTask is not posted.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject resBody = data.getJSONObject(i);
                                String Id = resBody.getString("id");
                                String shipmentNumber = resBody.getString("shipmentnumber");
                                String shipmentDatetime = resBody.getString("shipmentdate");
                                String shipStatus = resBody.getString("shipstatus");
                                String shipStatusText = resBody.getString("shipstatustext");
                                String shipmentMethod = resBody.getString("shipmethod");
                                String carrierId = resBody.getString("carrierid");
                                String trackingNumber = resBody.getString("trackingnumber");
                                String trackingUrl = resBody.getString("trackingurl");
                                String deliveredDateTime = resBody.getString("delivereddatetime");
                                String deliveredBy = resBody.getString("deliveredby");
                                String deliveryNotes = resBody.getString("deliverynotes");
                                String customer = resBody.getString("customer");
                                String createdon = resBody.getString("createdon");
                                String modifiedon = resBody.getString("modifiedon");
                                String shipmenttype = resBody.getString("shipmenttype");
                                String customerId = resBody.getString("customerid");
                                String warehouse = resBody.getString("warehouse");
                                int shipordercount = resBody.getInt("shipordercount");
                                int shipproductcount = resBody.getInt("shipproductcount");
                                final OrderItem shipment = new OrderItem(Id, shipmentNumber, shipmentDatetime, shipStatusText, customer, shipmenttype, warehouse, shipordercount, shipproductcount);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        shipments.add(shipment);
                                    }
                                });

                                runOnUiThread(new NotesFragment(this));
                            }
                            runOnUiThread(new LoadShipListTask(this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        runOnUiThread(new ServerErrorTask(this, response));
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Applies the advanced search filters (status, warehouse, ship date) to the loaded shipments
    public void filterRecords(String assignee, String warehouse, String pickDate) {
        System.gc();
        shipments.clear();
        System.out.println("assigneeAdv:" + assignee);
        System.out.println("warehouseAdv:" + warehouse);
        System.out.println("pickdateAdv:" + pickDate);
        // Each stage narrows the previous one and an empty argument passes its input through, so
        // with all three empty every loaded shipment is shown.
        ArrayList<OrderItem> byStatus = new ArrayList<>();
        if (assignee.equals("")) {
            byStatus.addAll(allShipments);
        } else {
            for (int i = 0; i < allShipments.size(); i++) {
                System.out.println("getShipstatustext:" + allShipments.get(i).shipStatusText);
                // The status text must equal the chosen status exactly, case included.
                if (allShipments.get(i).shipStatusText.equals(assignee)) {
                    byStatus.add(allShipments.get(i));
                }
            }
        }
        ArrayList<OrderItem> byWarehouse = new ArrayList<>();
        if (warehouse.equals("")) {
            byWarehouse.addAll(byStatus);
        } else {
            for (int i = 0; i < byStatus.size(); i++) {
                if (byStatus.get(i).warehouse.equals(warehouse)) {
                    byWarehouse.add(byStatus.get(i));
                }
            }
        }
        ArrayList<OrderItem> byDate = new ArrayList<>();
        if (pickDate.equals("")) {
            byDate.addAll(byWarehouse);
        } else {
            for (int i = 0; i < byWarehouse.size(); i++) {
                String shipDate;
                try {
                    // Parses the start of the date as yyyy-MM-ddTHH:mm:ss, ignoring any trailing
                    // fraction, and rewrites it as MM/dd/yyyy to compare with the picker text; a
                    // date that fails to parse becomes empty and never matches.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    System.out.println("getShipmentdate:" + byWarehouse.get(i).shipmentDate);
                    Date date = format.parse(byWarehouse.get(i).shipmentDate);
                    shipDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    shipDate = "";
                }
                if (shipDate.equals(pickDate)) {
                    byDate.add(byWarehouse.get(i));
                }
            }
        }
        shipments.clear();
        shipments.addAll(byDate);
        shipAdapter.notifyDataSetChanged();
        if (shipments.size() == 0) {
            emptyAnimation.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.VISIBLE);
            shipRecyclerView.setVisibility(View.GONE);
        } else {
            emptyAnimation.setVisibility(View.GONE);
            noRecordText.setVisibility(View.GONE);
            shipRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds proof-of-delivery images for the deliver dialog; only RESULT_OK results are used.
     * Request code 2 takes one image and PICK_IMAGE_MULTIPLE takes one or several gallery images.
     * Either way the grid gets a new GalleryAdapter with one column per image, so all proofs sit
     * in a single row.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an Image is picked
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                try {
                    Uri uri;
                    // With no data URI the result is taken as a camera thumbnail in the "data"
                    // extra and saved to the shared image store to get a URI for it.
                    if(data.getData()==null){
                        Bitmap photo = (Bitmap) data.getExtras().get("data");

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        String path = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), photo, "Title", null);
                        uri = Uri.parse(path);
                    }else{
                        uri = data.getData();
                    }

                    // The URI becomes a local file, and the file: URI is what goes into proofUris;
                    // the media scanner is told about that file.
                    File file = SalesRepCallback.getFileFromUri(Activity_ShipList.this, uri);

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    proofUris.add(contentUri);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                    proofAdapter = new GalleryAdapter(getApplicationContext(), proofUris, proofCountText);
                    proofGrid.setNumColumns(proofUris.size());
                    proofGrid.setAdapter(proofAdapter);
                    // Vertical spacing and the top margin are set equal to the horizontal spacing.
                    proofGrid.setVerticalSpacing(proofGrid.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) proofGrid.getLayoutParams();
                    mlp.setMargins(0, proofGrid.getHorizontalSpacing(), 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == PICK_IMAGE_MULTIPLE) {
                if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK
                        && null != data) {
                    // Get the Image from data

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // A single choice arrives in getData, several in getClipData.
                    if (data.getData() != null) {

                        // Get the cursor
                        Uri imageUri = data.getData();
                        Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String imgDecodableString = cursor.getString(columnIndex);
                        System.out.println("mImageUri--" + imageUri);
                        cursor.close();

                        boolean data1 = false;
                        for (int i = 0; i < proofUris.size(); i++) {
                            String imagePath = String.valueOf(proofUris.get(i).toString());
                            if (imageUri.toString().equals(imagePath)) {
                                data1 = true;
                            }
                        }
                        // The URI is added unless the same string is already in proofUris.
                        if (!(proofUris.size() == 0) && data1) {
                        } else {
                            proofUris.add(imageUri);
                        }
                        proofAdapter = new GalleryAdapter(getApplicationContext(), proofUris, proofCountText);
                        proofGrid.setNumColumns(proofUris.size());
                        proofGrid.setAdapter(proofAdapter);
                        proofGrid.setVerticalSpacing(proofGrid.getHorizontalSpacing());
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) proofGrid.getLayoutParams();
                        mlp.setMargins(0, proofGrid.getHorizontalSpacing(), 0, 0);
                        // Shows the count, e.g. "Upload Proof(3)*" with three images.
                        proofCountText.setText("Upload Proof(" + proofUris.size() + ")*");
                    } else {
                        if (data.getClipData() != null) {
                            int count = data.getClipData().getItemCount();
                            // More than 5 images in one selection are refused as a whole; the
                            // limit counts this selection only, not images already in proofUris.
                            if (count > 5) {
                                Toast.makeText(Activity_ShipList.this, "Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                            } else {

                                ClipData mClipData = data.getClipData();
                                for (int i = 0; i < mClipData.getItemCount(); i++) {

                                    ClipData.Item item = mClipData.getItemAt(i);
                                    Uri uri = item.getUri();

                                    boolean data1 = false;
                                    for (int j = 0; j < proofUris.size(); j++) {
                                        String imagePath = String.valueOf(proofUris.get(j).toString());
                                        if (uri.toString().equals(imagePath)) {
                                            data1 = true;
                                        }
                                    }
                                    if (!(proofUris.size() == 0) && data1) {
                                    } else {
                                        proofUris.add(uri);
                                    }
                                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                                    cursor.moveToFirst();
                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                    String imgDecodableString = cursor.getString(columnIndex);
                                    proofNames.add(imgDecodableString);
                                    cursor.close();

                                    proofAdapter = new GalleryAdapter(getApplicationContext(), proofUris, proofCountText);
                                    proofGrid.setNumColumns(proofUris.size());
                                    proofGrid.setAdapter(proofAdapter);
                                    proofGrid.setVerticalSpacing(proofGrid.getHorizontalSpacing());
                                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) proofGrid.getLayoutParams();
                                    mlp.setMargins(0, proofGrid.getHorizontalSpacing(), 0, 0);
                                }
                                Log.v("LOG_TAG", "Selected Images" + proofUris.size());
                                proofCountText.setText("Upload Proof(" + proofUris.size() + ")*");
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The answer handler of the shipment list request; loadShipments writes the parsing itself.
     * Its tasks (NotesFragment, LoadShipListTask, ServerErrorTask, DismissProgressDialogTask)
     * reach the screen through activity.
     */
    public abstract static class ResponseHandler implements Callback {
        /**
         * The screen that the posted tasks update; it is held for the whole request.
         */
        public final Activity_ShipList activity;

        public ResponseHandler(Activity_ShipList activity) {
            this.activity = activity;
        }
    }
}
