/*
 * Shows pick lists fetched from the order API in a searchable RecyclerView, with pull-to-refresh,
 * text search and an advanced search dialog run by separate listener classes in this package.
 * onCreate shows a blocking loading dialog, reads the user and the add-in settings from local
 * SQLite, starts fetchPickList, then wires the views. allPicks is the full set that text search
 * and the advanced-search apply step read from, while pickList is what the adapter displays;
 * filter and the search listener follow each change of it with pickAdapter.refresh(). The network
 * callback makes every list change through runOnUiThread, and the other listeners read the static
 * userToken and the public fields directly.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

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
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cart.OrderItem;
import app.database.DatabaseHelper;
import http.HttpResponse;
import http.ResponseCallback;
import app.order.adapter.PickListAdapter;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_PickList extends BaseActivity {

    /**
     * Set to this in onCreate; the network callbacks use it for runOnUiThread and
     * EditClickListener uses it as the Intent context.
     */
    public Activity_PickList pickListActivity;
    /**
     * Static, so the advanced search, row, delete and info listeners read it by class name; filled
     * from the token column of the first user row in onCreate and left unset when the user table
     * is empty.
     */
    public static String userToken;

    public ArrayList<String> statusOptions;
    public AppCompatSpinner ordersSpinner;
    public AlertDialog loadingDialog;
    /**
     * Request code passed with the permission request so its result can be told apart from other
     * requests.
     */
    public final int permissionRequestCode = 111;
    /**
     * Checked one by one in onCreate; if any is missing, the whole array is requested again,
     * including those already granted.
     */
    public final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * An empty warehouseFilter means no warehouse filter in AdvSearchApplyListener; sortEnabled
     * holds the text "true" or "false", not a boolean.
     */
    public String userId, warehouseFilter = "", sortEnabled = "true";
    public AppCompatTextView usernameText;
    public SearchView searchView;
    public LottieAnimationView noInvoiceAnimation;
    public AppCompatTextView noRecordText;
    /**
     * Full set of loaded picks; search and the advanced-search apply step rebuild pickList from it
     * and never change it themselves.
     */
    public final ArrayList<OrderItem> allPicks = new ArrayList<>();
    /**
     * Rows shown by pickAdapter, which receives this exact list once, so it is only cleared and
     * refilled in place; final keeps it from being swapped for another list.
     */
    public final ArrayList<OrderItem> pickList = new ArrayList<>();
    public PickListAdapter pickAdapter;
    public RecyclerView pickRecyclerView;
    /**
     * Parallel to cancelReasonNames: index 0 holds the placeholder "0" and "Select Reason*", and
     * index i+1 the i-th cancelreason row; both stay null when that table is empty.
     */
    public ArrayList<String> cancelReasonIds;
    public ArrayList<String> cancelReasonNames;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView pickProgressText,pickedTodayText,totalPickText;
    public String todayDate;
    /**
     * Empty means no filter in AdvSearchApplyListener; a statusFilter of "All" is treated the same
     * as empty.
     */
    public String statusFilter = "", assigneeFilter = "";
    public static String selectedStatusFilter = "0";

    public static String selectedWarehouseFilter = "0";
    static  public String selectedAssigneeFilter = "0";
    public AppCompatSpinner statusSpinner, advWarehouseSpinner,requestedBySpinner;
    public ArrayList<String> statusNames, assigneeNames, warehouseNames;
    /**
     * Set in onCreate when an AddinList setting contains "MultiWarehouse"; decides whether the
     * advanced search dialog shows its warehouse row.
     */
    public boolean multiWarehouse = false;

    /**
     * Replaced with a new dialog on every advanced search tap; the apply and cancel listeners
     * dismiss whichever one is current.
     */
    public AlertDialog advSearchDialog;
    public AppCompatImageView advanceSearchButton;
    //advanced search
    public int pickerYear, pickerMonth, pickerDay;
    /**
     * Points at the date field of the latest advanced search dialog, so it is null until that
     * dialog has been opened once.
     */
    public AppCompatTextView datePickerText;
    /**
     * Writes the chosen date as zero-padded MM/dd/yyyy, the same form AdvSearchApplyListener
     * compares pick dates in; DatePicker months start at 0, so month 0 and day 5 become "01/05/"
     * followed by the year.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = (new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            datePickerText.setText(new StringBuilder().append(String.format("%02d", month + 1)).append("/")
                    .append(String.format("%02d", day)).append("/").append(String.format("%02d", year)));
        }
    });
    public Activity_PickList() {
    }
    /**
     * Order matters here: the loading dialog is shown before the database reads and fetchPickList,
     * and the adapter and listeners are set up only after the fetch has been started. Range is
     * suppressed because getColumnIndex can return -1 for a missing column.
     */
    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_picklist, null, false);
        // contentLayout, titleText and addButton come from BaseActivity; this screen's layout goes
        // in at index 0 of that container.
        contentLayout.addView(contentView, 0);
        titleText.setText("Pick Order");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        pickListActivity = this;
        // Stops at the first permission not granted, since one missing is enough to request the
        // whole set.
        boolean hasAllPermissions = true;
        if (requiredPermissions != null) {
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                    break;
                }
            }
        }

// If not all permissions are granted, request them
        if (!hasAllPermissions) {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
        // Not cancelable, so the user cannot close it while a load runs; this one instance is
        // shown again by refresh, fetchPickList and the advanced search flow.
        final AlertDialog.Builder builder2 = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder2.setCancelable(false);
        builder2.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder2.create();
        loadingDialog.show();
        usernameText = (AppCompatTextView) findViewById(R.id.Username_tv);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db1 =dbHelper.getWritableDatabase();
        db1 = dbHelper.getReadableDatabase();
        try {
            // Counting first avoids reading an empty user table; in that case userId and userToken
            // stay unset and the invoiceformat settings are not read either.
            SQLiteStatement statement1= db1.compileStatement("SELECT COUNT(*) FROM user");
            long count1= statement1.simpleQueryForLong();
            if(count1>0){
                Cursor cursor = db1.rawQuery("select * from user ;", null);
                // Only the first user row is read.
                if (cursor != null && cursor.moveToFirst()) {
                    String username=cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String email=cursor.getString(cursor.getColumnIndex("Email"));
                    userToken=cursor.getString(cursor.getColumnIndex("token"));
                    usernameText.setText("Hello, " + username + "!");
                }

                // Scans every invoiceformat row; multiWarehouse becomes true if any row named
                // AddinList has a value containing "MultiWarehouse", and nothing here sets it back
                // to false.
                cursor = db1.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(cursor));
                if (cursor.moveToFirst()) {
                    do {
                        String settingsname=cursor.getString(cursor.getColumnIndex("invoice_name"));
                        if (settingsname.equals("AddinList")) {
                            String settingsvalue = cursor.getString(cursor.getColumnIndex("invoice_value"));
                            System.out.println("settingsvalue--" + settingsvalue);
                            if (settingsvalue.contains("MultiWarehouse")) {
                                multiWarehouse = true;
                            }

                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // Closing the helper in finally releases the database even when a query throws.
            dbHelper.close();
        }
        // Started before the views and adapter below are set up; its callback touches the lists
        // only through runOnUiThread.
        fetchPickList();

        Date currentTime = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String strDate = sdf1.format(currentTime);

        // SimpleDateFormat uses the default time zone here; the 'Z' in the pattern is literal
        // text, not a zone offset.
        Date todaysDate = new Date();
        SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        todayDate = dfDate.format(todaysDate);

        // Month end: only the day field moves to the month's last day and the time of day is kept,
        // so in a 30-day month the day becomes 30.
        Calendar calendar = Calendar.getInstance();
        int monthMaxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, monthMaxDays);
        String lastdate = dfDate.format(calendar.getTime());

        int day = 1;
        String frstMonday = androidx.activity.ScreenUtils.formatTodayShifted(Calendar.DAY_OF_MONTH, day, dfDate);

        // Moves to the locale's first day of the current week, for example Sunday where weeks
        // start on Sunday, keeping the time of day.
        Calendar cal6 = Calendar.getInstance();
        int day3 = cal6.getFirstDayOfWeek();
        cal6.set(Calendar.DAY_OF_WEEK, day3);
        String currs = dfDate.format(cal6.getTime());

        int day1 = -7;
        String lastdatethisweek = androidx.activity.ScreenUtils.formatTodayShifted(Calendar.DAY_OF_WEEK, day1, dfDate);

        Calendar dt = Calendar.getInstance();
        dt.add(Calendar.DAY_OF_MONTH, -1);
        dfDate.format(dt.getTime());

        Calendar dt10 = Calendar.getInstance();
        dt10.add(Calendar.HOUR, -1);
        dfDate.format(dt10.getTime());

        try {

            // Collects today's timestamp and the week and month bounds under fixed keys next to a
            // screen id; the second object below repeats this with a different screen id.
            JSONObject my_listParam = new JSONObject();
            my_listParam.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            my_listParam.put("ownerid", "YOUR_OWNER_ID");
            my_listParam.put("todayDate", todayDate);
            my_listParam.put("thisWeekStartDate", currs);
            my_listParam.put("thisWeekEndDate", lastdatethisweek);
            my_listParam.put("thisMonthStartDate", frstMonday);
            my_listParam.put("thisMonthEndDate", lastdate);
            System.out.println("res---" + my_listParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject tab2Param = new JSONObject();
            tab2Param.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            tab2Param.put("ownerid", "YOUR_OWNER_ID");
            tab2Param.put("todayDate", todayDate);
            tab2Param.put("thisWeekStartDate", currs);
            tab2Param.put("thisWeekEndDate", lastdatethisweek);
            tab2Param.put("thisMonthStartDate", frstMonday);
            tab2Param.put("thisMonthEndDate", lastdate);
            System.out.println("res---" + tab2Param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        noInvoiceAnimation = (LottieAnimationView) findViewById(R.id.img_noInvoice);
        searchView = (SearchView) findViewById(R.id.search_view);
        pickRecyclerView = findViewById(R.id.rc_presaleList);
        pickProgressText = (AppCompatTextView) findViewById(R.id.pickprogress);
        pickedTodayText = (AppCompatTextView) findViewById(R.id.pickedtoday);
        totalPickText = (AppCompatTextView) findViewById(R.id.totalpick);
        ordersSpinner = (AppCompatSpinner) findViewById(R.id.orders_sp);
        advanceSearchButton = (AppCompatImageView) findViewById(R.id.advanceSearch);
        noRecordText = findViewById(R.id.txt_no_record);
        // The advanced search dialog is built by AdvanceSearchClickListener, which keeps this
        // activity to reach its fields.
        advanceSearchButton.setOnClickListener(new AdvanceSearchClickListener(this));
        //swipe
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingDialog.show();
                // Fetches only when both checks on this activity pass; otherwise the loading
                // dialog shown above is hidden again.
                if (androidx.activity.DeviceChecks.isNetworkConnected(Activity_PickList.this) && androidx.activity.DeviceChecks.isInternetAvailable(Activity_PickList.this)) {
                    Date currentTime = new Date();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String strDate = sdf1.format(currentTime);
                      fetchPickList();
                } else {
                    loadingDialog.dismiss();
                }

                // Nothing in this code stops the refresh spinner when loading ends, so it is
                // cleared after 5000 ms if it is still showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh.isRefreshing()){
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }, 5000); // Delay in milliseconds
            }

        });
        // Opens CreatePickList on top of this screen.
        addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_PickList.this, CreatePickList.class);
                startActivity(intent);
            }
        });
        // Only turns sortEnabled from "true" to "false"; no code here sets it back or reorders
        // pickList.
        findViewById(R.id.sort_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortEnabled.equals("true")) {
                    sortEnabled = "false";
                }
            }
        });
        //default orders
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new instance of this same activity, which reloads everything through
                // onCreate and stacks above the current one.
                Intent intent = new Intent(Activity_PickList.this, Activity_PickList.class);
                startActivity(intent);
            }
        });
        //set recycler
        pickAdapter = new PickListAdapter(pickList);
        // The adapter keeps a reference to pickList, so filters and the fetch change that list and
        // then need pickAdapter.refresh() to redraw.
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        pickRecyclerView.setLayoutManager(mLayoutManager1);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(pickRecyclerView);
        pickRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        // A row tap, registered just below, goes to PickRowListener, which only then attaches the
        // edit and menu listeners to that row's views.
        pickRecyclerView.setAdapter(pickAdapter);
        //view detail click
        pickRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, pickRecyclerView, new PickRowListener(this)));
        // Loads cancel reasons into the two parallel lists; the placeholder goes in first, so
        // position 0 means no reason chosen and position n maps to cancelReasonIds.get(n).
        DatabaseHelper dbHelper2 = new DatabaseHelper(this);
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        db2 = dbHelper2.getReadableDatabase();
        try {
            SQLiteStatement statement2= db2.compileStatement("SELECT COUNT(*) FROM cancelreason");
            long count2 = statement2.simpleQueryForLong();
            if (count2 > 0) {
                cancelReasonNames = new ArrayList<String>();
                cancelReasonNames.add("Select Reason*");
                cancelReasonIds= new ArrayList<String>();
                cancelReasonIds.add("0");
                Cursor cancelReasonCursor;
                cancelReasonCursor = db2.rawQuery("select * from cancelreason ;", null);
                if (cancelReasonCursor.moveToFirst()) {
                    do {
                        String cancelreasonname = cancelReasonCursor.getString(cancelReasonCursor.getColumnIndex("cancelreason_name"));
                        String cancelreasonId = cancelReasonCursor.getString(cancelReasonCursor.getColumnIndex("cancelreason_id"));
                        cancelReasonNames.add(cancelreasonname);
                        cancelReasonIds.add(cancelreasonId);
                    } while (cancelReasonCursor.moveToNext());
                }
            }
        } finally {
            dbHelper2.close();
        }
        // Three fixed choices for the orders spinner; its selection handler reads the chosen text
        // and changes nothing else.
        statusOptions = new ArrayList<String>();
        statusOptions.add("All");
        statusOptions.add("Active");
        statusOptions.add("Inactive");

        ArrayList<String> stringList = new ArrayList<>();
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, statusOptions);
        myAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        ordersSpinner.setAdapter(myAdapter);
        ordersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Get select item
                String sItem = statusOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Typing filters on every change of the text; submitting only hides the keyboard, since
        // the list is already filtered by then.
        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(Activity_PickList.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text narrows pickList through filter; clearing the box restores every
                // pick from allPicks and hides the keyboard.
                if (newText.length() > 0) {
                    pickList.clear();
                    filter(newText);
                } else if (newText.length() == 0) {
                    pickList.clear();
                    pickList.addAll(allPicks);
                    pickAdapter.refresh();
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
                    // Swaps the list for the empty-state animation and text when nothing is left
                    // to show.
                    if (pickList.size() == 0) {
                        noInvoiceAnimation.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.VISIBLE);
                        pickRecyclerView.setVisibility(View.GONE);
                    } else {
                        noInvoiceAnimation.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.GONE);
                        pickRecyclerView.setVisibility(View.VISIBLE);
                    }

                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen.
        super.onBackPressed();

    }
    // Filters the pick list by warehouse, status, assignee or pick number
    private void filter(String text) {
        // Matches case-insensitively on trimmed text in any of four fields: a query " WH " becomes
        // "wh" and matches a warehouse name "Main WH1", which is lowercased too.
        System.out.println("new text:" + text);
        ArrayList<OrderItem> filterList = new ArrayList<>();
        pickList.clear();
        for (int i = 0; i < allPicks.size(); i++) {
                if (allPicks.get(i).warehouseName.toLowerCase().trim().contains(text.toLowerCase().trim())
                        || allPicks.get(i).pickStatusName.toLowerCase().trim().contains(text.toLowerCase().trim())
                        || allPicks.get(i).assigneeName.toLowerCase().trim().contains(text.toLowerCase().trim())
                        || allPicks.get(i).pickNumber.toLowerCase().trim().contains(text.toLowerCase().trim())
                ) {
                    // Skips a pick whose pickNumber is already in the result, so picks sharing a
                    // number show once and the first is kept; the check scans the whole result
                    // each time.
                    boolean add = true;
                    for (int j = 0; j < filterList.size(); j++) {
                        if (filterList.get(j).pickNumber.equals(allPicks.get(i).pickNumber))
                            add = false;
                    }
                    if (add)
                        filterList.add(allPicks.get(i));
                }
        }
        // pickList was cleared at the start and is only now refilled, so the adapter sees the
        // whole result at once on refresh.
        pickList.addAll(filterList);
        pickAdapter.refresh();
        if (pickList.size() == 0) {
            noInvoiceAnimation.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.VISIBLE);
            pickRecyclerView.setVisibility(View.GONE);
        } else {
            noInvoiceAnimation.setVisibility(View.GONE);
            noRecordText.setVisibility(View.GONE);
            pickRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    //get picklist
    public void fetchPickList() {
        // Calls the getallpicklist endpoint through getWithTenant; the callback parses the reply
        // and posts every view and list change to the UI thread through pickListActivity.
        System.out.println("GetPicklist::");
        loadingDialog.show();
        try {
            ApiRequests.getInstance().getWithTenant("https://api.orders.example/orderapi/api/v1/order/pick/getallpicklist", new PickListAsyncCallback(this) {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        pickListActivity.runOnUiThread(new DismissProgressDialogTask(this));
                        final String stringResponse = response.body.string();
                        System.out.println("getallpicklist:" + stringResponse);
                        try {
                            // Expects an object whose data holds a picklistQueryResponses array; a
                            // missing key throws JSONException, which is only printed, leaving the
                            // lists as far as they got.
                            JSONObject jsonObject = new JSONObject(stringResponse);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray presaleArray = dataObject.getJSONArray("picklistQueryResponses");
                            // Both lists are cleared and refilled on the UI thread, in order with
                            // the other posted runnables.
                            pickListActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pickList.clear();
                                    allPicks.clear();
                                }
                            });
                            // Each entry must hold all nine string keys, because getString throws
                            // on a missing one and ends the loop; the OrderItem keeps six of them.
                            for (int i = 0; i < presaleArray.length(); i++) {
                                JSONObject allPicklistObject = presaleArray.getJSONObject(i);
                                 String pickid= allPicklistObject.getString("pickid");
                                String picknumber = allPicklistObject.getString("picknumber");
                                String pickdate= allPicklistObject.getString("pickdate");
                                String warehouseid= allPicklistObject.getString("warehouseid");
                                String pickstatus= allPicklistObject.getString("pickstatus");
                                String warehousename= allPicklistObject.getString("warehousename");
                                String pickstatusname= allPicklistObject.getString("pickstatusname");
                                String assignee= allPicklistObject.getString("assignee");
                                String assigneename= allPicklistObject.getString("assigneename");

                                final OrderItem pickItem = new OrderItem(pickid, picknumber, pickdate,
                                       warehousename,  pickstatusname, assigneename);
                                // Each pick is posted on its own; runOnUiThread keeps posting
                                // order, so these adds land after the clear posted above.
                                pickListActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pickList.add(pickItem);
                                    }
                                });
                                pickListActivity.runOnUiThread(new EmptyTask(this));

                            }


                            // Posted after every per-item runnable, so it runs once all picks of
                            // this response are in pickList.
                            pickListActivity.runOnUiThread(new NotesFragment(this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A response that is not successful goes to a UI-thread task together with
                        // the response; its body is not read here.
                        pickListActivity.runOnUiThread(new LoadShipListTask(this, response));
                    }

                }

                 @Override
                public void onFailure(IOException e) {
                     // A failed request is handed to a UI-thread task; no list is cleared on this
                     // path.
                     pickListActivity.runOnUiThread(new WarehouseSpinnerSetup(this));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Id 1 comes from DatePickClickListener's showDialog(1), and the picker opens on pickerYear,
     * pickerMonth and pickerDay, which AdvanceSearchClickListener sets to today; managed dialogs
     * are built once per id and reused afterwards. Any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int id) {

        if (id == 1) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 2); // add two months to the current date
            DatePickerDialog dpDialog = new DatePickerDialog(this, dateSetListener, pickerYear, pickerMonth, pickerDay);
            return dpDialog;
        }
        return null;
    }

}
