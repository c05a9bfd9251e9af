/*
 * Shows a route's end-of-day or cancel summary as two switchable lists, customers serviced and
 * invoice payments, and leads on to the unloading screen. onCreate reads the route id from shared
 * preferences and the auth token from the local user table. It then builds both lists around the
 * activity's own item arrays and wires the tabs and buttons. Finally it shows a blocking loading
 * dialog and sends an authenticated GET for the route's delivered orders. RouteSummaryHandler is
 * given this activity. Whatever allDeliveredResponse holds when Next is tapped is passed on to the
 * unloading screen.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.CustomerServicedAdapter;
import app.adapter.InvoicePaymentAdapter;
import app.callbacks.RouteSummaryHandler;
import app.database.DatabaseHelper;
import app.model.CustomerServiced;
import app.model.InvoicePayment;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import app.sync.AppUtils;

public class Activity_RouteSummary extends BaseActivity {

    /**
     * Passed to the adapters when they are built; the fields are final, so the adapters keep
     * pointing at these same list instances for the activity's lifetime.
     */
    public final ArrayList<CustomerServiced> customerServicedItems = new ArrayList<>();
    public final ArrayList<InvoicePayment> invoicePaymentItems = new ArrayList<>();
    public AppCompatTextView emptyText;
    public RecyclerView customerServicedList, invoicePaymentList;
    public CustomerServicedAdapter customerServicedAdapter;
    public InvoicePaymentAdapter invoicePaymentAdapter;
    public AppCompatTextView customerServicedTab, invoicePaymentTab;
    /**
     * Starts empty and is passed unchanged in the Next intent under "alldeliveredResponse", so an
     * untouched value forwards an empty string.
     */
    public String allDeliveredResponse = "";
    public String authToken, routeId;
    /**
     * True only when the launching intent's "from" extra equals "EOD"; otherwise the screen runs
     * as the cancel flow, which also changes the title and the "from" value sent on Next.
     */
    public boolean fromEod = false;
    public String routeName = "";
    public AlertDialog loadingDialog;
    public SharedPreferences preferences;

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_route_summary_eod, null, false);

        // Inserted at index 0 so the summary layout sits before any child already in the base
        // activity's content container.
        contentLayout.addView(contentView, 0);
        titleText.setText("Route " + "Summary (EOD)");
        headerView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        preferences = getSharedPreferences("rdPreferences", 0);

        // Without a stored route id the request below is sent with "0" as the route day id.
        if (preferences.contains("RouteId_pref")) {
            routeId = preferences.getString("RouteId_pref", null);
        } else {
            routeId = "0";
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist, "from" must be present, because equals is called on the returned
            // value; routename may be absent, in which case routeName becomes null.
            fromEod = extras.getString("from").equals("EOD");
            routeName = extras.getString("routename");
        }

        // Example: from "EOD" gives "Route Summary (EOD)", while from "Cancel" with routename
        // "R12" gives "R12- Cancel Process".
        titleText.setText(fromEod ? "Route Summary (EOD)" : routeName + "- Cancel Process");

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        // The dialog is not cancelable, so it stays up until the request callback dismisses it, or
        // until the request below fails to send.
        loadingDialog.show();

        final DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.getWritableDatabase();
        // Only the token is kept from the first user row; if the user table is empty, authToken
        // stays null when the request is sent.
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        try {

            // Check if the table contains any records
            SQLiteStatement s2 = sqLiteDatabase.compileStatement("SELECT COUNT(*) FROM user");
            long rowCount2 = s2.simpleQueryForLong();
            if (rowCount2 > 0) {
                Cursor userCursor = sqLiteDatabase.rawQuery("select * from user ;", null);
                if (userCursor != null && userCursor.moveToFirst()) {
                    @SuppressLint("Range") String userName = userCursor.getString(userCursor.getColumnIndex("user_name"));
                    @SuppressLint("Range") String userId = userCursor.getString(userCursor.getColumnIndex("user_id"));
                    authToken = userCursor.getString(userCursor.getColumnIndex("token"));
                    @SuppressLint("Range") String email = userCursor.getString(userCursor.getColumnIndex("Email"));
                }
            }
        } finally {
            // Closing in finally releases the helper even if the count query or a cursor read
            // throws.
            dbHelper.close();
        }

        ApiUrls.printLog("Route summary id:" + routeId);

        customerServicedList = findViewById(R.id.eod_customerserviced);
        invoicePaymentList = findViewById(R.id.eod_inv_payment_list);

        AppCompatTextView pr_routeName = (AppCompatTextView) findViewById(R.id.pr_routeName_tv);
        AppCompatTextView pr_custName = (AppCompatTextView) findViewById(R.id.pr_driverName_tv);
        AppCompatTextView pr_orderCount = (AppCompatTextView) findViewById(R.id.pr_orderCount_tv);
        AppCompatTextView pr_custCount = (AppCompatTextView) findViewById(R.id.pr_custCount_tv);
        AppCompatTextView pr_routeStatus = (AppCompatTextView) findViewById(R.id.pr_routeStatus_tv);

        emptyText = (AppCompatTextView) findViewById(R.id.txt_no_record);

        // Each list gets its own vertical layout manager and spacing decoration; row taps and long
        // presses go to listeners whose callbacks are empty.
        customerServicedAdapter = new CustomerServicedAdapter(customerServicedItems);
        RecyclerView.LayoutManager customerServicedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        customerServicedList.setLayoutManager(customerServicedLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(customerServicedList);
        customerServicedList.addItemDecoration(new ItemSpacingDecoration(this));
        customerServicedList.setAdapter(customerServicedAdapter);
        customerServicedList.addOnItemTouchListener(new RecyclerItemClickListener(this, customerServicedList, new CustomerServicedItemListener()));

        invoicePaymentAdapter = new InvoicePaymentAdapter(invoicePaymentItems);
        RecyclerView.LayoutManager invoicePaymentAdapterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        invoicePaymentList.setLayoutManager(invoicePaymentAdapterLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(invoicePaymentList);
        invoicePaymentList.addItemDecoration(new ItemSpacingDecoration(this));
        invoicePaymentList.setAdapter(invoicePaymentAdapter);
        invoicePaymentList.addOnItemTouchListener(new RecyclerItemClickListener(this, invoicePaymentList, new InvoicePaymentItemListener()));

        customerServicedTab = (AppCompatTextView) findViewById(R.id.customerServicedTab);
        invoicePaymentTab = (AppCompatTextView) findViewById(R.id.invoice_payment_tab);
        customerServicedTab.performClick();
        // Selecting a tab shows its list and hides the other one. Whenever the chosen adapter
        // holds zero items, the no-record text replaces that list instead.
        customerServicedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public final void onClick(View v) {
                customerServicedTab.setBackgroundResource(R.drawable.shape_btn1);
                invoicePaymentTab.setBackgroundResource(R.drawable.shape_btn4);
                customerServicedList.setVisibility(View.VISIBLE);
                invoicePaymentList.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                if (customerServicedAdapter.getItemCount() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    customerServicedList.setVisibility(View.GONE);
                }
            }
        });
        invoicePaymentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public final void onClick(View v) {
                invoicePaymentTab.setBackgroundResource(R.drawable.shape_btn3);
                customerServicedTab.setBackgroundResource(R.drawable.shape_btn2);
                customerServicedList.setVisibility(View.GONE);
                invoicePaymentList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);

                if (invoicePaymentAdapter.getItemCount() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    invoicePaymentList.setVisibility(View.GONE);
                }

            }
        });
        // Next sends the flow name ("EOD" or "Cancel"), the route name and the stored response
        // text to Activity_RouteUnLoading.
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_RouteSummary.this);
                Date date = new Date();
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                String from = fromEod ? "EOD" : "Cancel";
                Bundle mBundle = new Bundle();
                mBundle.putString("alldeliveredResponse", allDeliveredResponse);
                mBundle.putString("from", from);
                mBundle.putString("routename", routeName);
                Intent intent = new Intent(Activity_RouteSummary.this, Activity_RouteUnLoading.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_Addstop).setOnClickListener(new AddStopClickListener());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        // The route id is copied to a final local and appended to the query; for example, a
        // routeId of "0" ends the URL with routedayidEOD=0.
        final String finalRouteId = routeId;
        try {
            ApiUrls.printLog("GetallDeliveredOrdersEOD ID" + finalRouteId);
            ApiRequests.getInstance().getWithToken("https://api.deliveryhub.example/driverapi/api/v1/order/route/getallDeliveredOrdersEOD?routedayidEOD=" + finalRouteId, authToken, new RouteSummaryHandler(Activity_RouteSummary.this));
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    /**
     * Peels off the first 3000 characters, logs them and recurses on the rest, so 7000 characters
     * log as pieces of 3000, 3000 and 1000. Every piece uses the fixed tag
     * "getallDeliveredOrdersEOD", and an empty string logs one empty entry.
     */
    public final void logLongMessage(String remainderString, String tag) {
        if (remainderString.length() > 3000) {
            Log.i("getallDeliveredOrdersEOD", remainderString.substring(0, 3000));
            logLongMessage(remainderString.substring(3000), "getallDeliveredOrdersEOD");
        } else {
            Log.i("getallDeliveredOrdersEOD", remainderString);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
