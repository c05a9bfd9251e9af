/*
 * Runs the customer list screen. On create it shows a blocking loader and copies the signed-in
 * user's id, token and email from the first row of the local user table. It then wires the list,
 * search box, status spinner, sort sheet and bottom buttons, and sends the status option set
 * request and the KPI request. loadCustomers fetches the customers and hands the chosen status to
 * CustomerHistoryCallback. The public fields are shared state: the row, menu and refresh listeners
 * in this package read allCustomers, filteredCustomers, statusFilter, loadingDialog and
 * swipeRefresh directly. authToken must be read from the database before any request goes out, so
 * that step comes first.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.example.arcomdriver.reports.Activity_DeliveryItemReportsDetails;
import com.example.arcomdriver.reports.Activity_SalesReportsDetails;

import app.adapter.CustomerHistoryAdapter;
import app.customer.callbacks.CustomerHistoryCallback;
import app.customer.callbacks.HistoryResponseCallback;
import app.customer.callbacks.OptionsResponseCallback;
import app.customer.callbacks.SortOrderClickListener;
import app.database.DatabaseHelper;
import app.model.Customer;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public because the listener classes in this package reach them through a stored
 * reference to this activity rather than as inner classes.
 */
public class Activity_CustomerHistory extends BaseActivity {
    /**
     * Index passed to contentLayout.addView; 0 places the inflated screen before any child the
     * base layout already holds.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Master list the adapter is built on. The search filters from it, and when no search result
     * is held, DetailsListener and MenuItemListener use a row position as an index into it.
     */
    public final ArrayList<Customer> allCustomers = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView totalCountText;
    public AppCompatTextView activeCountText;
    public AppCompatTextView inactiveCountText;
    /**
     * Copied from the first row of the local user table in onCreate. They stay null when that
     * table is empty, and authToken is then sent as null with each token request.
     */
    public String userId, authToken, userEmail;
    /**
     * Replaced on every search change. CustomerRowListener checks its size, so an empty result (no
     * match, or no search yet) makes row positions index allCustomers instead.
     */
    public ArrayList<Customer> filteredCustomers = new ArrayList<>();
    public SearchView searchView;
    public RecyclerView customerList;
    public CustomerHistoryAdapter adapter;
    public LottieAnimationView emptyAnimation;
    /**
     * Current status choice, taken from the spinner's option values; RefreshRunnable passes it
     * back to loadCustomers so a refresh keeps the chosen status.
     */
    public String statusFilter = "All";
    public final ArrayList<String> statusNames = new ArrayList<>();
    /**
     * The spinner's selected position is used as an index here, so this list must hold at least as
     * many entries as the spinner shows, or get throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> statusOptions = new ArrayList<>();
    /**
     * Key of the active sort; the sort sheet matches it against six strings to pre-check one radio
     * button, and any other value leaves all of them unchecked.
     */
    public String sortOrder = "OrderNum_ASC";
    /**
     * String flag, not a boolean: the sort icon opens the sheet only while this reads "true", and
     * opening sets it to "false", so further taps do nothing until something sets it back.
     */
    public String sortDialogOpen = "true";
    /**
     * Non-cancelable loader shared with the refresh path, which shows it and hands it to
     * AppUtils.startSync.
     */
    public AlertDialog loadingDialog;
    public Spinner statusSpinner;
    /**
     * Read by the shared list comparators; the list keeps a single sort kind.
     */
    public static int sortType = 0;

    /**
     * Order matters here: the loader is shown first, credentials are read before any request needs
     * authToken, views are looked up before listeners are attached, and the two network requests
     * go out last.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.activity_customerlist, null, false);
        // Adds the inflated screen at index 0 of the base activity's content area, then sets
        // BaseActivity's shared title and header views.
        contentLayout.addView(rootView, DEFAULT_CODE);
        BaseActivity.titleText.setText("Customers");
        BaseActivity.headerView.setVisibility(View.VISIBLE);
        // The toolbar's own title is hidden, as the header shows the screen title; this runs
        // before any list state exists.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppUtils.hideKeyboard(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        // Not cancelable, so Back and outside taps can't dismiss the loader while the first
        // requests are pending.
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        loadingDialog.show();
        //Datbase Connectivity
        DatabaseHelper dbhelper = new DatabaseHelper(this);
        // Opening the writable database first lets SQLiteOpenHelper create or upgrade the schema
        // before the read.
        dbhelper.getWritableDatabase();
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        try {
            // Counting first means the cursor is opened only when at least one user row exists;
            // with zero rows all three credential fields keep their null defaults.
            SQLiteStatement statement = sqLiteDatabase.compileStatement("SELECT COUNT(*) FROM " + "user");
            long count = statement.simpleQueryForLong();
            System.out.println("count---" + count);
            if (count > 0) {
                @SuppressLint("Recycle") Cursor cc = sqLiteDatabase.rawQuery("select * from user " + ";", null);
                // Only the first row is read, so whichever row the query returns first supplies
                // the credentials; moveToFirst returns false on an empty cursor and nothing is
                // copied.
                if (cc != null && cc.moveToFirst()) {
                    @SuppressLint("Range") String DriverName = cc.getString(cc.getColumnIndex("user_name"));
                    userId = cc.getString(cc.getColumnIndex("user_id"));
                    authToken = cc.getString(cc.getColumnIndex("token"));
                    Log.d("token--", "onCreate: ");
                    userEmail = cc.getString(cc.getColumnIndex("Email"));

                }
            }
        } finally {
            // Closed in finally so the helper is released even when the count or the cursor
            // throws; the credentials are already copied into fields by then.
            dbhelper.close();
        }

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        searchView = (SearchView) findViewById(R.id.search_Csview);
        customerList = (RecyclerView) findViewById(R.id.rc_CsList);
        emptyAnimation = (LottieAnimationView) findViewById(R.id.img_noCustomer);
        totalCountText = (AppCompatTextView) findViewById(R.id.CsTotal_tv);
        activeCountText = (AppCompatTextView) findViewById(R.id.CsActive_tv);
        inactiveCountText = (AppCompatTextView) findViewById(R.id.CsInactive_tv);
        statusSpinner = (Spinner) findViewById(R.id.CsStatus_sp);

        Date currentTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String orderDateCurrent = simpleDateFormat.format(currentTime);

        // Opens the new-customer screen with the app's slide animation instead of the default
        // transition.
        findViewById(R.id.createOrder_img).setOnClickListener(v -> {
            startActivity(new Intent(Activity_CustomerHistory.this, Activity_CreateMasterCustomer.class));
            overridePendingTransition(R.anim.layout_anim_in, R.anim.layout_anim_out);
        });

        //Bottom Navigation buttons
        findViewById(R.id.ll_route).setOnClickListener(v -> startActivity(new Intent(Activity_CustomerHistory.this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(v -> startActivity(new Intent(Activity_CustomerHistory.this, Activity_ProductHistory.class)));
        findViewById(R.id.ll_order).setOnClickListener(v -> startActivity(new Intent(Activity_CustomerHistory.this, Activity_OrdersHistory.class)));
        // The customer price rules and the sales and delivery reports open from this list.
        findViewById(R.id.btn_customerPricing).setOnClickListener(v -> startActivity(new Intent(Activity_CustomerHistory.this, ActivityCustomerPricing.class)));
        findViewById(R.id.btn_salesReport).setOnClickListener(v -> startActivity(new Intent(Activity_CustomerHistory.this, Activity_SalesReportsDetails.class)));
        findViewById(R.id.btn_deliveryReport).setOnClickListener(v -> startActivity(new Intent(Activity_CustomerHistory.this, Activity_DeliveryItemReportsDetails.class)));


        // The adapter starts on allCustomers; the search later swaps its items for the filtered
        // list.
        adapter = new CustomerHistoryAdapter(allCustomers);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        customerList.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(customerList);
        customerList.addItemDecoration(new ItemSpacingDecoration(this));
        customerList.setAdapter(adapter);
        // Taps reach CustomerRowListener, which binds the per-row detail and menu handlers.
        customerList.addOnItemTouchListener(new RecyclerItemClickListener(this, customerList, new CustomerRowListener(this)));


        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching ignores case. A customer is kept when its number or name contains the
                // text, but its email only when it equals the text in full; e.g. the text "ac"
                // keeps number "AC-100" and name "Jack". An empty text keeps every customer, since
                // every string contains "". Number, name and email must be non-null, as each is
                // lowercased.
                ArrayList<Customer> aList = allCustomers;
                newText = newText.toLowerCase();
                String text;
                ArrayList<Customer> newList = new ArrayList<>();
                for (Customer aLead : aList) {
                    text = aLead.number;
                    text = text.toLowerCase();
                    String name = aLead.name;
                    name = name.toLowerCase();
                    String email = aLead.email;
                    email = email.toLowerCase();
                    if (text.contains(newText.toLowerCase()) || name.contains(newText.toLowerCase()) || email.equals(newText.toLowerCase())) {
                        newList.add(aLead);
                    }
                }
                // Stored so CustomerRowListener can tell that rows now follow the search result.
                filteredCustomers = newList;
                // replace the adapter's rows with the search result
                adapter.items = new ArrayList<>();
                adapter.items.clear();
                adapter.items.addAll(filteredCustomers);
                adapter.notifyDataSetChanged();
                // No match hides the list and shows the empty-state animation instead.
                if (filteredCustomers.size() > 0) {
                    customerList.setVisibility(View.VISIBLE);
                    emptyAnimation.setVisibility(View.GONE);
                } else {
                    customerList.setVisibility(View.GONE);
                    emptyAnimation.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already ran on each text change, so submitting only hides the
                // keyboard.
                AppUtils aInstance = AppUtils.getInstance();
                aInstance.hideKeyboard(Activity_CustomerHistory.this);
                return true;
            }

        };
        searchView.setOnQueryTextListener(queryTextListener);


        //Refresh Layout
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Spinner also calls this for its initial selection, so this is where a customer
                // load first starts once the spinner has items.
                statusFilter = statusOptions.get(i);
                System.out.println("str_ordersfill---" + statusFilter);
                // Active and Inactive show the loader before loading; All loads without showing
                // it, and any other option value loads nothing.
                if (statusFilter.equals("Active")) {
                    loadingDialog.show();
                    loadCustomers(Activity_CustomerHistory.this, "Active");

                } else if (statusFilter.equals("Inactive")) {
                    loadingDialog.show();
                    loadCustomers(Activity_CustomerHistory.this, "Inactive");

                } else if (statusFilter.equals("All")) {
                    loadCustomers(Activity_CustomerHistory.this, "All");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        findViewById(R.id.sort_img).setOnClickListener(v -> {
            // Keeps repeated taps on the sort icon from stacking sheets.
            if (sortDialogOpen.equals("true")) {
                sortDialogOpen = "false";
                final BottomSheetDialog sortDialog = new BottomSheetDialog(Activity_CustomerHistory.this);
                LayoutInflater layoutInflaterc = getLayoutInflater();
                final View dialogView = layoutInflaterc.inflate(R.layout.activity_sortlalert, null);
                sortDialog.setContentView(dialogView);
                // Not cancelable, so Back and outside taps leave the sheet open.
                sortDialog.setCancelable(false);
                sortDialog.show();

                // The sort layout is shared, so its rows are relabelled here for customer sorting.
                AppCompatTextView opc_sotNumber = (AppCompatTextView) dialogView.findViewById(R.id.TitleNum_stv);
                opc_sotNumber.setText("Customer Number#(Newest First)");
                AppCompatTextView opc_savedate = (AppCompatTextView) dialogView.findViewById(R.id.TitleNum2_stv);
                opc_savedate.setText("Customer Number#(Oldest First)");
                AppCompatTextView opc_oldorders = (AppCompatTextView) dialogView.findViewById(R.id.TitleNum3_stv);
                opc_oldorders.setText("Customer Name (A-Z)");
                AppCompatTextView opc_availquantity = (AppCompatTextView) dialogView.findViewById(R.id.TitleNum4_stv);
                opc_availquantity.setText("Customer Name (Z-A)");
                AppCompatTextView opc_newOrder = (AppCompatTextView) dialogView.findViewById(R.id.TitleNum7_stv);
                opc_newOrder.setText("Customer status (A-Z)");
                AppCompatTextView opc_oldorder = (AppCompatTextView) dialogView.findViewById(R.id.TitleNum8_stv);
                opc_oldorder.setText("Customer status (Z-A)");

                final AppCompatRadioButton orderNumberAscending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_orderNumberNew);
                final AppCompatRadioButton orderNumberDescending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_orderNumberOld);
                final AppCompatRadioButton customerNumberDescending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_CustNameAZ);
                final AppCompatRadioButton customerNumberAscending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_CustNameZA);
                final AppCompatRadioButton orderDateDescending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_orderDateNew);
                final AppCompatRadioButton orderDateAscending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_orderDateOld);
                final AppCompatRadioButton orderStatusDescending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_orderStatusNew);
                final AppCompatRadioButton orderStatusAscending = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_orderStatusOld);
                // The rb5_ll and rb6_ll rows are hidden for this screen.
                LinearLayout orderstatus = (LinearLayout) dialogView.findViewById(R.id.rb5_ll);
                final LinearLayout orderAmountAscending = (LinearLayout) dialogView.findViewById(R.id.rb6_ll);
                orderstatus.setVisibility(View.GONE);
                orderAmountAscending.setVisibility(View.GONE);
                System.out.println("SelectedSort---" + sortOrder);
                // Each known sortOrder value checks exactly one of the eight buttons and clears
                // the rest; the two date buttons stay unchecked in every branch.
                if (sortOrder.equals("OrderNum_ASC")) {
                    orderNumberAscending.setChecked(true);
                    orderNumberDescending.setChecked(false);
                    customerNumberDescending.setChecked(false);
                    customerNumberAscending.setChecked(false);
                    orderDateDescending.setChecked(false);
                    orderDateAscending.setChecked(false);
                    orderStatusDescending.setChecked(false);
                    orderStatusAscending.setChecked(false);
                } else if (sortOrder.equals("OrderNum_DESC")) {
                    orderNumberAscending.setChecked(false);
                    orderNumberDescending.setChecked(true);
                    customerNumberDescending.setChecked(false);
                    customerNumberAscending.setChecked(false);
                    orderDateDescending.setChecked(false);
                    orderDateAscending.setChecked(false);
                    orderStatusDescending.setChecked(false);
                    orderStatusAscending.setChecked(false);

                } else if (sortOrder.equals("CustomerNum_DESC")) {
                    orderNumberAscending.setChecked(false);
                    orderNumberDescending.setChecked(false);
                    customerNumberDescending.setChecked(true);
                    customerNumberAscending.setChecked(false);
                    orderDateDescending.setChecked(false);
                    orderDateAscending.setChecked(false);
                    orderStatusDescending.setChecked(false);
                    orderStatusAscending.setChecked(false);

                } else if (sortOrder.equals("CustomerNum_ASC")) {
                    orderNumberAscending.setChecked(false);
                    orderNumberDescending.setChecked(false);
                    customerNumberDescending.setChecked(false);
                    customerNumberAscending.setChecked(true);
                    orderDateDescending.setChecked(false);
                    orderDateAscending.setChecked(false);
                    orderStatusDescending.setChecked(false);
                    orderStatusAscending.setChecked(false);

                } else if (sortOrder.equals("CustomerStatus_DESC")) {
                    orderNumberAscending.setChecked(false);
                    orderNumberDescending.setChecked(false);
                    customerNumberDescending.setChecked(false);
                    customerNumberAscending.setChecked(false);
                    orderDateDescending.setChecked(false);
                    orderDateAscending.setChecked(false);
                    orderStatusDescending.setChecked(true);
                    orderStatusAscending.setChecked(false);

                } else if (sortOrder.equals("CustomerStatus_ASC")) {
                    orderNumberAscending.setChecked(false);
                    orderNumberDescending.setChecked(false);
                    customerNumberDescending.setChecked(false);
                    customerNumberAscending.setChecked(false);
                    orderDateDescending.setChecked(false);
                    orderDateAscending.setChecked(false);
                    orderStatusDescending.setChecked(false);
                    orderStatusAscending.setChecked(true);
                }
                AppCompatImageView close_img = (AppCompatImageView) dialogView.findViewById(R.id.close_img);
                close_img.setOnClickListener(new SortOrderClickListener(Activity_CustomerHistory.this, sortDialog));

                // Each option gets its own listener, handed all eight buttons and the sheet along
                // with this activity.
                orderNumberAscending.setOnClickListener(new OrderNumAscSortListener(this, orderNumberAscending, orderNumberDescending, customerNumberDescending, customerNumberAscending, orderDateDescending, orderDateAscending, orderStatusDescending, orderStatusAscending, sortDialog));
                orderNumberDescending.setOnClickListener(new OrderNumDescSortListener(this, orderNumberAscending, orderNumberDescending, customerNumberDescending, customerNumberAscending, orderDateDescending, orderDateAscending, orderStatusDescending, orderStatusAscending, sortDialog));
                customerNumberDescending.setOnClickListener(new CustomerNumDescSortListener(this, orderNumberAscending, orderNumberDescending, customerNumberDescending, customerNumberAscending, orderDateDescending, orderDateAscending, orderStatusDescending, orderStatusAscending, sortDialog));
                customerNumberAscending.setOnClickListener(new CustomerNumAscSortListener(this, orderNumberAscending, orderNumberDescending, customerNumberDescending, customerNumberAscending, orderDateDescending, orderDateAscending, orderStatusDescending, orderStatusAscending, sortDialog));
                orderStatusDescending.setOnClickListener(new CustomerStatusDescSortListener(this, orderNumberAscending, orderNumberDescending, customerNumberDescending, customerNumberAscending, orderDateDescending, orderDateAscending, orderStatusDescending, orderStatusAscending, sortDialog));
                orderStatusAscending.setOnClickListener(new CustomerStatusAscSortListener(this, orderNumberAscending, orderNumberDescending, customerNumberDescending, customerNumberAscending, orderDateDescending, orderDateAscending, orderStatusDescending, orderStatusAscending, sortDialog));

            }
        });

        try {
            // Requests the status option set; OptionsResponseCallback receives this activity. An
            // IOException is only printed, and the screen carries on without it.
            ApiRequests api = ApiRequests.getInstance();
            String url = "https://api.dispatch.example/serviceapi/api/v1/order/common/optionset?logicalname=status";
            String token = authToken;
            OptionsResponseCallback callback = new OptionsResponseCallback(Activity_CustomerHistory.this);
            api.getWithToken(url, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The KPI request body holds a screen id and an owner id; a JSONException from put
            // skips the request and is only printed.
            JSONObject obj = new JSONObject();
            obj.put("screenid", "15f0b187-ea4b-4618-bb8a-d656c352a2d5");
            obj.put("ownerid", "<owner-id>");
            System.out.println("res---" + obj.toString());
            String payload = obj.toString();
            try {
                ApiRequests api = ApiRequests.getInstance();
                String body = payload.toString();
                String url = "https://api.dispatch.example/serviceapi/api/v1/order/customer/filterkpi";
                String token = authToken;
                HistoryResponseCallback callback = new HistoryResponseCallback(Activity_CustomerHistory.this);
                // Posted with the token read in onCreate; HistoryResponseCallback receives this
                // activity.
                api.postJsonWithToken(url, body, token, callback);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static so the spinner and RefreshRunnable can call it with an activity. It first stops the
     * swipe spinner, then sends one GET for the first page with a page size of 500. The type
     * string goes only to CustomerHistoryCallback, so the request is the same for All, Active and
     * Inactive.
     */
    public static void loadCustomers(Activity_CustomerHistory customer, String type) {
        if (customer.swipeRefresh.isRefreshing()) {
            customer.swipeRefresh.setRefreshing(false);
        }
        try {
            ApiRequests api = ApiRequests.getInstance();
            String url = "https://api.dispatch.example/serviceapi/api/v1/order/customer?PageSize=500&PageNumber=1";
            String token = customer.authToken;
            CustomerHistoryCallback callback = new CustomerHistoryCallback(customer, type);
            api.getWithToken(url, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
