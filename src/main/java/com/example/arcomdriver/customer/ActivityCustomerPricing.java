/*
 * Shows a list of customer pricing rules fetched from the order API, with a status filter, a name
 * search and a sort sheet. onCreate reads the session token from the local user table, finds the
 * views and registers every listener. The status spinner and pull-to-refresh both go through the
 * static loadPricing, which appends query parameters to the request and hands the response to
 * PricingResponseCallback. Typing in the search box filters the in-memory orders list and passes
 * the result to the adapter. Tapping a row looks it up in the adapter's current items and opens
 * the detail screen with its PriceID.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.CustomerPricingAdapter;
import app.customer.callbacks.OrderSortClickListener;
import app.customer.callbacks.PricingResponseCallback;
import app.database.DatabaseAccess;
import app.model.CustomerPricing;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Relies on contentLayout, the toolbar views and titleText inherited from BaseActivity. The sort
 * and close listeners receive this activity as their first argument.
 */
public class ActivityCustomerPricing extends BaseActivity {

    public RecyclerView recyclerView;
    public LottieAnimationView noRecordView;
    public SwipeRefreshLayout swipeRefresh;
    public AlertDialog loadingDialog;
    /**
     * Static, so the token read by the latest onCreate is shared by every instance and by the
     * static loadPricing. It stays null until a user row has been read in this process.
     */
    public static String sessionToken;
    /**
     * Full, unfiltered list. Every search filters from this list rather than from the previous
     * result, so deleting characters widens the match again.
     */
    public final ArrayList<CustomerPricing> orders = new ArrayList<>();
    /**
     * Replaced by a new list on each search keystroke. An empty result switches the screen to the
     * no-record animation.
     */
    public ArrayList<CustomerPricing> filteredOrders = new ArrayList<>();
    public CustomerPricingAdapter pricingAdapter;
    public DatabaseAccess dbHelper;
    public SearchView searchView;
    public AppCompatSpinner statusSpinner;
    /**
     * Set once in onCreate. All three date filters therefore send the moment the screen was
     * created, not the moment a filter was picked.
     */
    public String currentDate;
    /**
     * Read when the sort sheet opens to pre-check one radio button. With this default value,
     * rb_orderNumberNew is the one checked.
     */
    public String sortOrder = "OrderNum_ASC";
    // Set to "false" once the sort sheet has been opened
    public String sortSheetShown = "true";
    /**
     * The order of the adds below fixes the spinner positions: 0 All, 1 Expired Rule, 2 Upcoming
     * Rule, 3 Ongoing Rule. Pull-to-refresh relies on position 0 being All.
     */
    public final ArrayList<String> filterOptions = new ArrayList<>();
    /**
     * The spinner listener compares this value against exact label strings. If an option in
     * filterOptions is renamed without changing those comparisons, selecting it matches no branch
     * and loads nothing.
     */
    public String selectedFilter = "All";

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_customer_pricing, null, false);
        // Inserted at index 0, so this screen's layout sits before any children contentLayout
        // already holds.
        contentLayout.addView(contentView, 0);
        toolbarActionView.setVisibility(View.GONE);
        toolbarMenuView.setVisibility(View.GONE);
        toolbarOptionView.setVisibility(View.GONE);
        titleText.setText("Customer Pricing Rule");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The dialog is not cancelable, so the user cannot dismiss it. It is shown before the
        // database read, and nothing in onCreate hides it again.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        dialogBuilder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_avi, null);
        dialogBuilder.setView(dialogView);
        loadingDialog = dialogBuilder.create();
        loadingDialog.show();

        currentDate = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        dbHelper = new DatabaseAccess(this);
        // The database is opened only for the token lookup. It is closed in the finally block, so
        // it is closed even if reading the cursor throws.
        dbHelper.openDatabase();
        try {
            // With no users, or a cursor without rows, sessionToken keeps its previous value, and
            // later requests are sent with that value.
            if (dbHelper.getUserCount() > 0){
                Cursor user_data = dbHelper.getUserData();
                if (user_data != null && user_data.moveToFirst()) {
                    @SuppressLint("Range") String U_name = user_data.getString(user_data.getColumnIndex("user_name"));
                    @SuppressLint("Range") String U_id = user_data.getString(user_data.getColumnIndex("user_id"));
                    @SuppressLint("Range") String U_token = user_data.getString(user_data.getColumnIndex("token"));
                    @SuppressLint("Range") String U_email = user_data.getString(user_data.getColumnIndex("Email"));
                    {
                        // Of the columns read from the first user row, only the token is stored.
                        sessionToken = U_token;
                    }
                }
            }
        } finally {
            dbHelper.closeDatabase();
        }

        searchView = findViewById(R.id.search_cpview);
        recyclerView = findViewById(R.id.rcPricingList);
        noRecordView = findViewById(R.id.txt_no_record);
        swipeRefresh = findViewById(R.id.swipe);
        statusSpinner = findViewById(R.id.custpricing_sp);
        filterOptions.add("All");
        filterOptions.add("Expired Rule");
        filterOptions.add("Upcoming Rule");
        filterOptions.add("Ongoing Rule");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(ActivityCustomerPricing.this,
                R.layout.spinner_item, filterOptions);
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // onCreate already runs on the main thread, so runOnUiThread runs this at once. A Spinner
        // reports its initial selection after layout, so position 0 ("All") normally reaches the
        // listener registered below and triggers the first load.
        runOnUiThread(() -> statusSpinner.setAdapter(spinnerAdapter));

        // Built over orders. The click handler reads pricingAdapter.items instead, because
        // filterList changes what the adapter shows.
        pricingAdapter = new CustomerPricingAdapter(orders);
        // Orientation 1 is vertical, and false keeps the first item at the top.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager2);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(recyclerView);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        recyclerView.setAdapter(pricingAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RowBinder() {
            @Override
            public void onItemClick(View child, int position) {
                Bundle bundle = new Bundle();
                // The clicked position is used as an index into the list the adapter shows.
                bundle.putString("PriceID", pricingAdapter.items.get(position).priceId);
                Intent intent = new Intent(ActivityCustomerPricing.this, ActivityCustomerPricingInfo.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick() {}
        }));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads everything without filters and then resets the spinner to All. A Spinner
                // only reports a selection when it changes. If another filter was active,
                // setSelection(0) fires the All branch, which sends a second identical request; if
                // All was already selected, only one request goes out.
                loadingDialog.show();
                loadPricing(ActivityCustomerPricing.this, "", "");
                statusSpinner.setSelection(0);
            }
        });

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes filterOptions, which is the list backing the spinner
                // adapter.
                selectedFilter = filterOptions.get(position);

                // The three date filters differ only in their CustomerPricingDate value. For
                // example, Expired Rule appends
                // "&CustomerPricingDate=expiredDate&startDate=T&endDate=T", with T being
                // currentDate.
                if (selectedFilter.equals("Expired Rule")) {
                    loadingDialog.show();
                    String paramDate = "&startDate=" + currentDate + "&endDate=" + currentDate;
                    final String getParamdate = "&CustomerPricingDate=expiredDate";
                    loadPricing(ActivityCustomerPricing.this, getParamdate, paramDate);
                } else if (selectedFilter.equals("Upcoming Rule")) {
                    loadingDialog.show();
                    String paramDate = "&startDate=" + currentDate + "&endDate=" + currentDate;
                    final String getParamdate = "&CustomerPricingDate=upcomingDate";
                    loadPricing(ActivityCustomerPricing.this, getParamdate, paramDate);
                } else if (selectedFilter.equals("Ongoing Rule")) {
                    loadingDialog.show();
                    String paramDate = "&startDate=" + currentDate + "&endDate=" + currentDate;
                    final String getParamdate = "&CustomerPricingDate=ongoingDate";
                    loadPricing(ActivityCustomerPricing.this, getParamdate, paramDate);
                } else if (selectedFilter.equals("All")) {
                    loadingDialog.show();
                    loadPricing(ActivityCustomerPricing.this, "", "");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The sheet opens only while the flag string equals "true", and the flag is flipped before
        // the sheet is built, so further taps do not open a second sheet. Nothing in this class
        // sets it back to "true".
        findViewById(R.id.sort_img).setOnClickListener(v -> {
            if (sortSheetShown.equals("true")) {
                sortSheetShown = "false";
                BottomSheetDialog sortSheetText = new BottomSheetDialog(ActivityCustomerPricing.this);
                LayoutInflater layoutInflater = getLayoutInflater();
                @SuppressLint("InflateParams") View dialogLayout = layoutInflater.inflate(R.layout.activity_sortlalert, null);
                sortSheetText.setContentView(dialogLayout);
                // The sheet cannot be cancelled by back or outside taps. It is left to its own
                // controls, such as close_img.
                sortSheetText.setCancelable(false);
                sortSheetText.show();
                // These labels are set in code, so they override whatever text the sort layout
                // defines.
                AppCompatTextView titleNumATOZRB = dialogLayout.findViewById(R.id.TitleNum_stv);
                titleNumATOZRB.setText("Customer Price Rule# (A-Z)");
                AppCompatTextView titleNumZTOARB = dialogLayout.findViewById(R.id.TitleNum2_stv);
                titleNumZTOARB.setText("Customer Price Rule# (Z-A)");
                AppCompatTextView startDateNewRB = dialogLayout.findViewById(R.id.TitleNum3_stv);
                startDateNewRB.setText("Start date(Newest First)");
                AppCompatTextView startDateOldRB = dialogLayout.findViewById(R.id.TitleNum4_stv);
                startDateOldRB.setText("Start date(Oldest First)");
                AppCompatTextView endDateNewRB = dialogLayout.findViewById(R.id.TitleNum5_stv);
                endDateNewRB.setText("End date(Newest First)");
                AppCompatTextView endDateOldRB = dialogLayout.findViewById(R.id.TitleNum6_stv);
                endDateOldRB.setText("End date(Oldest First)");
                AppCompatTextView customerStatusATOZRB = dialogLayout.findViewById(R.id.TitleNum7_stv);
                customerStatusATOZRB.setText("Customer status (A-Z)");
                AppCompatTextView customerStatusZTOARB = dialogLayout.findViewById(R.id.TitleNum8_stv);
                customerStatusZTOARB.setText("Customer status (Z-A)");

                AppCompatRadioButton orderNumberNew_RB = dialogLayout.findViewById(R.id.rb_orderNumberNew);
                AppCompatRadioButton orderNumberOld_RB = dialogLayout.findViewById(R.id.rb_orderNumberOld);
                AppCompatRadioButton orderCustName_A_Z_RB = dialogLayout.findViewById(R.id.rb_CustNameAZ);
                AppCompatRadioButton orderCustName_Z_A_RB = dialogLayout.findViewById(R.id.rb_CustNameZA);
                AppCompatRadioButton orderDateNew_RB = dialogLayout.findViewById(R.id.rb_orderDateNew);
                AppCompatRadioButton orderDateOld_RB = dialogLayout.findViewById(R.id.rb_orderDateOld);
                AppCompatRadioButton orderStatusNew_RB = dialogLayout.findViewById(R.id.rb_orderStatusNew);
                AppCompatRadioButton orderStatusOld_RB = dialogLayout.findViewById(R.id.rb_orderStatusOld);

                System.out.println("SelectedSort---" + sortOrder);
                // Each of the eight sortOrder values checks exactly one button and unchecks the
                // other seven; any other value leaves the buttons as inflated. The pairing is
                // CustomerName_DESC to rb_CustNameAZ, CustomerName_ASC to rb_CustNameZA,
                // CustomerDate_DESC to rb_orderDateNew and CustomerStatus_DESC to
                // rb_orderStatusNew. A new sort value needs its own branch here.
                if (sortOrder.equals("OrderNum_ASC")) {
                    orderNumberNew_RB.setChecked(true);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("OrderNum_DESC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(true);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("CustomerName_DESC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(true);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("CustomerName_ASC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(true);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("CustomerDate_DESC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(true);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("CustomerDate_ASC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(true);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("CustomerStatus_DESC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(true);
                    orderStatusOld_RB.setChecked(false);
                } else if (sortOrder.equals("CustomerStatus_ASC")) {
                    orderNumberNew_RB.setChecked(false);
                    orderNumberOld_RB.setChecked(false);
                    orderCustName_A_Z_RB.setChecked(false);
                    orderCustName_Z_A_RB.setChecked(false);
                    orderDateNew_RB.setChecked(false);
                    orderDateOld_RB.setChecked(false);
                    orderStatusNew_RB.setChecked(false);
                    orderStatusOld_RB.setChecked(true);
                }

                AppCompatImageView crcle_order = dialogLayout.findViewById(R.id.close_img);
                // The close button gets only the activity and the sheet, not the radio buttons.
                crcle_order.setOnClickListener(new OrderSortClickListener(ActivityCustomerPricing.this, sortSheetText));

                // Every sort button has its own listener class. All eight constructors receive the
                // activity, the eight buttons in the same order, and the sheet. The date buttons
                // use SortOptionClickListener for newest and SortByDateClickListener for oldest.
                orderNumberNew_RB.setOnClickListener(new OrderNumAscClickListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderNumberOld_RB.setOnClickListener(new OrderNumDescClickListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderCustName_A_Z_RB.setOnClickListener(new CustomerNameDescSortListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderCustName_Z_A_RB.setOnClickListener(new CustomerNameAscSortListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderDateNew_RB.setOnClickListener(new SortOptionClickListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderDateOld_RB.setOnClickListener(new SortByDateClickListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderStatusNew_RB.setOnClickListener(new CustomerStatusDescClickListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));

                orderStatusOld_RB.setOnClickListener(new CustomerStatusAscClickListener(ActivityCustomerPricing.this,
                        orderNumberNew_RB, orderNumberOld_RB, orderCustName_A_Z_RB,
                        orderCustName_Z_A_RB, orderDateNew_RB, orderDateOld_RB,
                        orderStatusNew_RB, orderStatusOld_RB, sortSheetText));
            }
        });

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only hides the keyboard, because onQueryTextChange has already applied the
                // filter. Returning true marks the submit as handled by this listener.
                AppUtils.getInstance().hideKeyboard(ActivityCustomerPricing.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters from the full orders list on every change, so the result never depends
                // on earlier keystrokes.
                filteredOrders = filterOrders(orders, newText);
                pricingAdapter.filterList(filteredOrders);
                // Exactly one of the list and the no-record animation is visible after each
                // change.
                if (filteredOrders.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noRecordView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noRecordView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps the items whose name contains the search text, ignoring case, in their original order,
     * and returns them in a new list. The input list is left unchanged. An empty search matches
     * every item, because contains("") is true. For example, "ab" matches a name "Abc Rule", since
     * both sides are lowercased first.
     */
    ArrayList<CustomerPricing> filterOrders(ArrayList<CustomerPricing> users, String search) {
        String userInput = search.toLowerCase();
        ArrayList<CustomerPricing> newList = new ArrayList<>();
        for (CustomerPricing user : users) {
            if (user.name.toLowerCase().contains(userInput)) {
                newList.add(user);
            }
        }
        return newList;
    }

    // Requests the pricing rules, appending the given query parameters to the URL
    public static void loadPricing(ActivityCustomerPricing pricingActivity, String filterParam, String startDate) {
        // Stops the pull-to-refresh indicator first, so that only the loading dialog shown by the
        // caller marks the request as in progress.
        if (pricingActivity.swipeRefresh.isRefreshing()) {
            pricingActivity.swipeRefresh.setRefreshing(false);
        }
        try {
            // Requests page 1 with a page size of 500. Both strings are appended raw, so each must
            // begin with "&" or be empty; for All, both are empty and only the paging parameters
            // are sent. The third argument carries both the startDate and endDate pairs. The
            // response goes to PricingResponseCallback together with the activity.
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/customerpricing?PageSize=500&PageNumber=1" + filterParam + startDate, sessionToken, new PricingResponseCallback(pricingActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
