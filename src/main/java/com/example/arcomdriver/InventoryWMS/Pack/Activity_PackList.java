/*
 * Shows the package list screen. On creation it reads the signed-in user and token from the local
 * user table, requests every package from the server and fills a RecyclerView through PackAdapter.
 * Two lists hold the data: allPackages is the full copy from the last successful load, and
 * packages is what the adapter shows. The search box, the advanced search dialog and the row menus
 * all read these lists, and the filters rebuild packages from allPackages. loadingDialog has to
 * exist before loadPackageList runs, because that method shows it and every callback outcome
 * dismisses it; swipe-to-refresh calls loadPackageList again when GPS and the network are
 * available.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.PackAdapter;
import app.cart.OrderItem;
import app.database.DatabaseHelper;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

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

/**
 * Builds on BaseActivity, whose contentLayout, titleText and addButton are used in onCreate. The
 * package layout is inserted into that base container rather than set as the content view.
 */
public class Activity_PackList extends BaseActivity {

    /**
     * Static so the listeners and callbacks in this package can read it as
     * Activity_PackList.accessToken. onCreate sets it from the user table's token column; if that
     * table is empty it keeps its previous value, which is null on a first start.
     */
    public static String accessToken;
    /**
     * Persistence ids of the "Order to Pack" and "Packed today" counters, set from the screen's
     * persistence settings; the kpi answer is matched against them.
     */
    public static String selectedWarehouseId = "0", selectedStatusId = "0";
    /**
     * A new dialog is created on every advanced search click and stored here. The apply and cancel
     * listeners dismiss it through this field, so it always refers to the most recently opened
     * dialog.
     */
    public AlertDialog advSearchDialog;
    /**
     * Assigned from the most recently opened advanced search popup by AdvSearchClickListener.
     */
    public AppCompatSpinner requestedBySpinner;
    public AppCompatSpinner warehouseSpinner;
    public ArrayList<String> assigneeList;
    public ArrayList<String> warehouseList;
    /**
     * Date field of the advanced search popup. The text "MM/DD/YYYY" means no date was chosen, and
     * dateSetListener overwrites it with the picked date in the same shape.
     */
    public AppCompatTextView datePickerText;
    /**
     * Starting date of the picker dialog, reset to today each time the advanced search opens;
     * pickMonth is zero-based, as Calendar returns it.
     */
    public int pickYear;
    public int pickMonth;
    public int pickDay;
    public RecyclerView rc_po;
    public AppCompatTextView username_tv;
    public AppCompatTextView ordertopack, todaypack;
    /**
     * Bound to packages, so every change to that list must be followed by notifyDataSetChanged on
     * the UI thread.
     */
    public PackAdapter adapterPO;
    public SearchView search_view;
    public String userId;
    /**
     * Quoting Z makes it literal text, so the time it shows is in the device's default zone and
     * carries no UTC conversion.
     */
    public String todayDate;
    /**
     * Parallel lists filled in onCreate. Index 0 holds the placeholder "Select Reason*" with id
     * "0", and each later index pairs a reason name with its id. Both stay null when the
     * cancelreason table is empty.
     */
    public ArrayList<String> cancelReasonIds;
    public ArrayList<String> cancelReasonNames;
    /**
     * Entries of the status spinner in the screen header: "All", "Active" and "Inactive".
     */
    public ArrayList<String> status_options;
    public AppCompatSpinner sp_user;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AlertDialog loadingDialog;
    public LottieAnimationView img_noInvoice;
    public AppCompatTextView txt_no_record;
    public AppCompatImageView advSearchButton;
    /**
     * Rows the adapter shows. The field is final and the adapter holds this same list, so every
     * filter clears and refills it instead of assigning a new list.
     */
    public final ArrayList<OrderItem> packages = new ArrayList<OrderItem>();

    /**
     * Request code sent with the permission request in onCreate.
     */
    public final int permissionRequestCode = 111;

    /**
     * Checked in onCreate; if even one of these is not granted, the whole array is requested at
     * once.
     */
    public final String[] requiredPermissions = new String[]{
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
     * Advanced search filters, read by AdvSearchApplyClickListener; an empty string means no
     * filter. assigneeFilter is handled the same way when it is "All".
     */
    public String warehouseFilter = "";
    /**
     * Flag kept as a string; the sort icon changes it from "true" to "false".
     */
    public String sort = "true";
    /**
     * Full list from the last successful load. The search box and advanced search filter from it
     * into packages, and each load replaces it with a copy of packages.
     */
    public final ArrayList<OrderItem> allPackages = new ArrayList<OrderItem>();
    public String assigneeFilter = "";
    public String userName = "";

    // Writes the picked date as MM/dd/yyyy into the advanced search date field.
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            StringBuilder builder = new StringBuilder();
            // month arrives zero-based, so one is added before formatting, and %02d pads month and
            // day to two digits. For example, month 0 becomes "01", which matches the MM/dd/yyyy
            // text that AdvSearchApplyClickListener compares against.
            builder.append(String.format("%02d", month + 1)).append("/");
            builder.append(String.format("%02d", dayOfMonth)).append("/");
            datePickerText.setText(builder.append(String.format("%02d", Integer.valueOf(year))).toString());
        }
    };

    /**
     * Leaves this screen and returns to the previous one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_packlist, null, false);
        // The inflated layout goes in at index 0 of the base screen's container, ahead of any
        // views that container already holds.
        contentLayout.addView(contentView, 0);
        titleText.setText("Package Order");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().hide();

        // The check stops at the first permission that is not granted; one missing permission is
        // enough to request all eight.
        boolean hasPermissions = true;
        if (requiredPermissions != null) {
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }
        }
        if (!hasPermissions) {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }

        // Non-cancelable loading dialog, shown before any data is read. It must exist before
        // loadPackageList, which shows it again; the request callbacks dismiss it.
        AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        loadingBuilder.setCancelable(false);
        loadingBuilder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = loadingBuilder.create();
        loadingDialog.show();

        username_tv = findViewById(R.id.Username_tv);

        // Only the first row of the user table is used. If the table is empty, userName stays ""
        // and the greeting is not set. The helper is closed in finally even when a query throws.
        SQLiteOpenHelper userDbHelper = new DatabaseHelper(this);
        userDbHelper.getWritableDatabase();
        SQLiteDatabase userDatabase = userDbHelper.getReadableDatabase();
        try {
            if (userDatabase.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0L) {
                Cursor res = userDatabase.rawQuery("select * from user ;", null);
                if (res != null && res.moveToFirst()) {
                    userName = res.getString(res.getColumnIndex("user_name"));
                    userId = res.getString(res.getColumnIndex("user_id"));
                    res.getString(res.getColumnIndex("Email"));
                    accessToken = res.getString(res.getColumnIndex("token"));
                    username_tv.setText("Hello, " + userName + "!");
                }
            }
        } finally {
            userDbHelper.close();
        }

        // Starts the package request. Its handlers use adapterPO and swipeRefreshLayout, which are
        // assigned further down in this method.
        loadPackageList();

        Date todayd = new Date();
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(todayd);
        Date today = new Date();
        SimpleDateFormat dfd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        todayDate = dfd.format(today);
        // Last day of the current month at the current time of day.
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(Calendar.DATE, monthEnd.getActualMaximum(Calendar.DATE));
        String thisMonthEndDate = dfd.format(monthEnd.getTime());
        // First day of the current month at the current time of day.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DATE, 1);
        String thisMonthStartDate = dfd.format(monthStart.getTime());
        // Start of the current week according to the locale's first day of the week, for example
        // Sunday or Monday.
        Calendar weekStart = Calendar.getInstance();
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        String thisWeekStartDate = dfd.format(weekStart.getTime());
        Calendar weekEnd = Calendar.getInstance();
        weekEnd.set(Calendar.DAY_OF_WEEK, -7);
        String thisWeekEndDate = dfd.format(weekEnd.getTime());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        dfd.format(yesterday.getTime());
        Calendar lastHour = Calendar.getInstance();
        lastHour.add(Calendar.HOUR, -1);
        dfd.format(lastHour.getTime());

        // Both parameter objects are only printed. Each one carries a screen id, an owner id and
        // the date bounds computed above.
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            jsonParam.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            jsonParam.put("todayDate", todayDate);
            jsonParam.put("thisWeekStartDate", thisWeekStartDate);
            jsonParam.put("thisWeekEndDate", thisWeekEndDate);
            jsonParam.put("thisMonthStartDate", thisMonthStartDate);
            jsonParam.put("thisMonthEndDate", thisMonthEndDate);
            System.out.println("res---" + jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            jsonParam.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            jsonParam.put("todayDate", todayDate);
            jsonParam.put("thisWeekStartDate", thisWeekStartDate);
            jsonParam.put("thisWeekEndDate", thisWeekEndDate);
            jsonParam.put("thisMonthStartDate", thisMonthStartDate);
            jsonParam.put("thisMonthEndDate", thisMonthEndDate);
            System.out.println("res---" + jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CoordinatorLayout layout = findViewById(R.id.cl);
        swipeRefreshLayout = findViewById(R.id.swipe);
        img_noInvoice = findViewById(R.id.img_noInvoice);
        search_view = findViewById(R.id.search_view);
        rc_po = findViewById(R.id.rc_presaleList);
        ordertopack = findViewById(R.id.ordertopack);
        todaypack = findViewById(R.id.todaypack);
        sp_user = findViewById(R.id.orders_sp);
        advSearchButton = findViewById(R.id.advanceSearch);
        txt_no_record = findViewById(R.id.txt_no_record);

        // Each click builds and shows a new advanced search dialog.
        advSearchButton.setOnClickListener(new AdvSearchClickListener(this));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadPackageList shows the loading dialog itself, so it is only shown when the
                // checks below allow the reload.
                // Reload only when location services and the network are both available.
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        Date todayd = new Date();
                        SimpleDateFormat dfd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        String todayDate = dfd.format(todayd);

                        loadPackageList();
                    }
                }
                // The refresh spinner is stopped after five seconds whether or not a reload ran. A
                // completed load stops it earlier from its own handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 5000);

            }
        });

        // The add button in the base screen's header opens CreatePackList.
        addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_PackList.this, CreatePackList.class));
            }
        });

        View sort_img = findViewById(R.id.sort_img);

        sort_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sort.equals("true")) {
                    sort = "false";
                }
            }
        });

        View ll_order = findViewById(R.id.ll_order);


        // Opens a new instance of this same screen, which reloads the list in its own onCreate.
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_PackList.this, Activity_PackList.class);
                startActivity(intent);
            }
        });

        // The adapter keeps the packages list itself, so later clear and addAll calls show up
        // after notifyDataSetChanged.
        adapterPO = new PackAdapter(packages);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rc_po.setLayoutManager(llm);

        rc_po.setItemAnimator(new DefaultItemAnimator());
        rc_po.addItemDecoration(new ItemSpacingDecoration(this));
        rc_po.setAdapter(adapterPO);
        // Row taps go to PackItemListener, which attaches the options and edit handlers to the
        // tapped row together with its position.
        rc_po.addOnItemTouchListener(new RecyclerItemClickListener(this, rc_po, new PackItemListener(this)));

        // The placeholder at index 0 lets a spinner position map straight to an id: position 2
        // gives the second reason's name and its id from the same index.
        SQLiteOpenHelper reasonDbHelper = new DatabaseHelper(this);
        reasonDbHelper.getWritableDatabase();
        SQLiteDatabase mydatabase = reasonDbHelper.getReadableDatabase();
        try {
            if (mydatabase.compileStatement("SELECT COUNT(*) FROM cancelreason").simpleQueryForLong() > 0L) {
                cancelReasonNames = new ArrayList<>();
                cancelReasonNames.add("Select Reason*");

                cancelReasonIds = new ArrayList<>();
                cancelReasonIds.add("0");
                Cursor rs = mydatabase.rawQuery("select * from cancelreason ;", null);
                if (rs.moveToFirst()) {

                    do {
                        String cancelreason_name = rs.getString(rs.getColumnIndex("cancelreason_name"));
                        String cancelreason_id = rs.getString(rs.getColumnIndex("cancelreason_id"));

                        cancelReasonNames.add(cancelreason_name);
                        cancelReasonIds.add(cancelreason_id);


                    } while (rs.moveToNext());

                }
            }

        } finally {
            reasonDbHelper.close();
        }

        status_options = new ArrayList<>();

        status_options.add("All");
        status_options.add("Active");
        status_options.add("Inactive");

        ArrayList<String> warehouse_options = new ArrayList<>();

        // below line is to create an adapter for the status_options.
        ArrayAdapter<String> warehouse_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, status_options);
        // below line is to set drop down view resource.
        warehouse_adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // below line is to set our
        // adapter to our spinner.
        sp_user.setAdapter(warehouse_adapter);

        sp_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String status = status_options.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Non-empty text filters allPackages into packages by customer name, packer name or
        // package number; empty text restores the full list.
        final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Both sides are lowercased and trimmed before contains. For example, " ab "
                // becomes "ab" and matches the package number "PK-ABC1", which is compared as
                // "pk-abc1".
                if (newText.length() > 0) {
                    packages.clear();
                    System.out.println("new text:".concat(newText));
                    ArrayList<OrderItem> response_list = new ArrayList<>();
                    packages.clear();

                    for (int i = 0; i < allPackages.size(); i++) {
                        System.out.println("retrieved:" + allPackages.get(i).warehouseName);
                        if (allPackages.get(i).customerName
                                .toLowerCase().trim().contains(newText.toLowerCase().trim())
                                || allPackages.get(i).packerName.toLowerCase().trim().contains(newText.toLowerCase().trim())
                                || allPackages.get(i).packageNumber.toLowerCase().trim().contains(newText.toLowerCase().trim())) {

                            // skip packages whose number is already in the result
                            boolean exists = false;
                            // Linear scan over the results so far, so n matches cost up to n
                            // squared comparisons. The first package found with a given number is
                            // the one kept.
                            for (int j = 0; j < response_list.size(); j++) {
                                if (response_list.get(j).packageNumber.equals(allPackages.get(i).packageNumber)) {
                                    exists = true;
                                }
                            }
                            if (!exists) {
                                response_list.add(allPackages.get(i));
                            }
                        }
                    }

                    // packages was cleared above, so it now holds only the matches.
                    packages.addAll(response_list);
                    adapterPO.notifyDataSetChanged();

                    // An empty result hides the list and shows the no-record image and text in its
                    // place.
                    if (packages.size() == 0) {
                        txt_no_record.setVisibility(View.VISIBLE);
                        img_noInvoice.setVisibility(View.VISIBLE);
                        rc_po.setVisibility(View.GONE);
                    } else {
                        txt_no_record.setVisibility(View.GONE);
                        img_noInvoice.setVisibility(View.GONE);
                        rc_po.setVisibility(View.VISIBLE);
                    }
                } else {
                    // below line is to check if the search query is empty.
                    if (newText.length() == 0) {
                        packages.clear();
                        packages.addAll(allPackages);
                        adapterPO.notifyDataSetChanged();
                        try {
                            // Clearing the box also hides the keyboard when a view has focus; any
                            // exception here is only printed.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (getCurrentFocus() != null)
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (packages.size() == 0) {

                            img_noInvoice.setVisibility(View.VISIBLE);
                            txt_no_record.setVisibility(View.VISIBLE);

                            rc_po.setVisibility(View.GONE);

                        } else {
                            txt_no_record.setVisibility(View.GONE);
                            img_noInvoice.setVisibility(View.GONE);
                            rc_po.setVisibility(View.VISIBLE);

                        }

                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already happens as the text changes, so submitting only hides the
                // keyboard. Returning true tells SearchView the submit is handled.
                AppUtils.getInstance().hideKeyboard(Activity_PackList.this);
                return true;
            }
        };

        // below line is to set on query text listener for our search view.
        search_view.setOnQueryTextListener(queryTextListener);

    }

    /**
     * Answers showDialog(1) from DatePickClickListener with a picker opened at pickYear, pickMonth
     * and pickDay. Any other id gets no dialog.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id == 1) {
            Calendar.getInstance().add(Calendar.MONTH, 2);
            return new DatePickerDialog(this, dateSetListener, pickYear, pickMonth, pickDay);
        }
        return null;
    }


    /**
     * Shows the loading dialog and sends the package list request through ApiRequests. The
     * success, parse-error, error-status and failure paths each dismiss the dialog from the UI
     * thread.
     */
    public void loadPackageList() {
        System.out.println("GetPicklist::");


        loadingDialog.show();
        try {
            String listurl = "https://api.orders.example/coreapi/api/v1/order/package?PageSize=1000000";

            ApiRequests.getInstance().getWithTenant(listurl, new PackListLoadTask(this) {
                @Override
                public void onResponse(final HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read on the callback's thread; an IOException here leaves
                        // onResponse, and that path does not dismiss the dialog.
                        String responseData = response.body.string();
                        System.out.println("getallpicklist:" + responseData);
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // The answer must be an object with a "data" array; a missing key
                            // jumps to the JSONException branch.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The records are collected off the UI thread and copied into packages
                            // in a posted runnable, where the adapter is notified.
                            final ArrayList<OrderItem> loadedPackages = new ArrayList<OrderItem>();

                            // Each record becomes an OrderItem built from ten of its fields; the
                            // packagestatus and packerid values are read but not kept.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject responseObject = jsonArray.getJSONObject(i);
                                // getString, getBoolean and getInt throw on a missing key. One bad
                                // record aborts the whole parse and the list keeps its previous
                                // content.
                                String id = responseObject.getString("id");
                                String packagenumber = responseObject.getString("packagenumber");
                                String packdate = responseObject.getString("packdate");
                                responseObject.getString("packagestatus");
                                String warehousename = responseObject.getString("warehousename");
                                String packstatus = responseObject.getString("packstatus");
                                responseObject.getString("packerid");
                                String packername = responseObject.getString("packername");
                                String customername = responseObject.getString("customername");
                                boolean isShipment = responseObject.getBoolean("isShipment");
                                int packageordercount = responseObject.getInt("packageordercount");
                                int packageproductcount = responseObject.getInt("packageproductcount");
                                OrderItem packageItem = new OrderItem(id, packagenumber, packdate, warehousename,
                                        packstatus, packername, customername, isShipment,
                                        packageordercount, packageproductcount);
                                loadedPackages.add(packageItem);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                            // The three runnables posted here run in order on the UI thread. The
                            // first copies the new records into packages, LoadPackagesTask runs
                            // next, and the last copies packages as it then stands into
                            // allPackages. Until that last runnable runs, the search filters still
                            // work on the previous list.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    packages.clear();
                                    packages.addAll(loadedPackages);
                                    adapterPO.notifyDataSetChanged();
                                }
                            });
                            runOnUiThread(new LoadPackagesTask(this));
                            //dismiss progress
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapterPO.notifyDataSetChanged();
                                    allPackages.clear();
                                    allPackages.addAll(packages);
                                    // Stops both progress indicators, the dialog and the swipe
                                    // spinner, once the lists are in place.
                                    loadingDialog.dismiss();
                                    swipeRefreshLayout.setRefreshing(false);
                                    // The keyboard is hidden only when at least one package
                                    // arrived.
                                    if (packages.size() > 0) {
                                        AppUtils.getInstance().hideKeyboard(Activity_PackList.this);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed answer leaves packages and allPackages as they were and
                            // only stops the progress indicators.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Reading the error body on the UI thread. A body that is not
                                    // JSON only logs the error; the loading dialog is dismissed
                                    // either way.
                                    JSONObject jsonObject = new JSONObject(response.body.string());
                                    Toast.makeText(Activity_PackList.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }

                }

                @Override
                public void onFailure(IOException e) {

                    // A transport failure only dismisses the loading dialog. When the load came
                    // from a swipe, the spinner is left to the five-second timer in onRefresh.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    };
                    runOnUiThread(runnable);

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer handler of the package list request; loadPackageList writes the parsing itself.
     * Its tasks (LoadPackagesTask, PackListRefreshTask, DismissProgressRunnable, ErrorResponseTask)
     * reach the screen through activity.
     */
    public abstract static class PackListLoadTask implements ResponseCallback {
        public final Activity_PackList activity;

        public PackListLoadTask(Activity_PackList activity) {
            this.activity = activity;
        }
    }
}
