/*
 * Lists the signed-in driver's route days and lets the driver start one. onCreate reads the user
 * id and token from the local user table, builds the list and the filter spinner, then calls
 * loadRoutes("All"). loadRoutes clears the list and passes the server's answer to
 * RouteHistoryListCallback along with the filter. showStartSheet opens a bottom sheet and requests
 * the route's product totals, which SummaryCallback posts to the UI thread one product at a time.
 * startDay records the driver's last known position and then requests the route's origin. The
 * callbacks share state with this activity through its public fields.
 */
package com.example.arcomdriver.route;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.RouteListAdapter;
import app.callbacks.RouteHistoryOriginCallback;
import app.callbacks.RouteHistoryClickListener;
import app.callbacks.RouteHistoryListCallback;
import app.database.DatabaseHelper;
import app.model.RouteHistoryItem;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.ItemSpacingDecoration;

/**
 * The driver's routes (the home screen when the tenant has routes but no orders): the route days
 * of the signed-in driver filtered by All, Assigned or Un-Assigned. A route not yet started opens
 * the start sheet (its products, then the start-of-day check against the route's origin); a route
 * under way or finished opens its 360 view; the row menu cancels a route.
 */
public class Activity_RouteHistory extends BaseActivity {
    /**
     * Each URL ends with an open query parameter, so the user id or route day id is appended
     * directly to it.
     */
    public static final String ROUTES_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/getalldriverroutes?userid=";
    public static final String ORIGIN_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/getrouteorigin?routedayid=";
    public static final String SUMMARY_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/getrouteproductsummary?routedayid=";

    /**
     * Filled from the first row of the local user table in onCreate, and accessToken gets the same
     * token as authToken; every request here sends authToken.
     */
    public String userId = "", authToken = "", accessToken = "";
    public AlertDialog progressDialog;
    public SharedPreferences sharedPreferences;
    /**
     * historyAdapter is built over this same list instance, so clearing it or adding to it on the
     * UI thread and then notifying the adapter changes the screen.
     */
    public final ArrayList<RouteHistoryItem> historyItems = new ArrayList<>();
    public RouteListAdapter historyAdapter;
    public RecyclerView historyList;
    public View emptyView, emptyLayout;
    public AppCompatTextView emptyMessage;
    public AppCompatSpinner filterSpinner;
    public final ArrayList<String> filters = new ArrayList<>();
    /**
     * The spinner listener compares against this value. The spinner's first selection callback
     * (position 0, "All") therefore matches the load already started in onCreate and does not send
     * a second request.
     */
    public String currentFilter = "All";
    /** Set by the row tasks: whether the row just added was the last of the answer. */
    public boolean lastItem;
    /** The driver's planned route days as the server sent them (orders and stops included). */
    public String routesJson = "[]";
    /** The reason chosen in the cancel dialog; "" while the placeholder is selected. */
    public String cancelReason = "";
    /**
     * The route day whose start sheet was opened most recently.
     */
    public String selectedRouteDayId;
    /** The origin (start address) of the route being started, and its coordinates. */
    public String originAddress = "";
    /**
     * startDay writes the driver's own position into originLat and originLng, not the origin
     * address's coordinates. If no provider has a fix, they keep their previous values (0 before
     * the first fix).
     */
    public double originLat, originLng, destinationLat, destinationLng;
    /** The start sheet of the route being started, with its product totals. */
    public BottomSheetDialog sheet;
    /**
     * A new set of views replaces these on every showStartSheet call, so they always belong to the
     * newest sheet.
     */
    public AppCompatTextView productNameText, totalQtyText, warehouseText, addedQtyText, loadedQtyText;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because contentLayout and titleText, both used below, come
        // from BaseActivity.
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.activity_route_history, null, false);
        // Index 0 puts this screen ahead of the other children already in contentLayout.
        contentLayout.addView(rootView, 0);
        BaseActivity.titleText.setText("Routes");

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        // The loading dialog cannot be closed by Back or by touching outside it.
        builder.setCancelable(false);
        progressDialog = builder.create();

        sharedPreferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first row is read; if the table is empty, userId and authToken stay at
            // their initial values.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
                accessToken = authToken;
            }
            user.close();
        } finally {
            dbHelper.close();
        }

        historyList = findViewById(R.id.rc_RouteList);
        emptyView = findViewById(R.id.txt_noRoutes);
        emptyMessage = findViewById(R.id.txt_noRoutesMsg);
        emptyLayout = findViewById(R.id.ll_noRoutes);
        filterSpinner = findViewById(R.id.routeFilter_sp);

        // The adapter is given historyItems itself, not a copy, which is why loadRoutes can clear
        // the list and notify.
        historyAdapter = new RouteListAdapter(this, historyItems);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.addItemDecoration(new ItemSpacingDecoration(this));
        historyList.setAdapter(historyAdapter);

        filters.add("All");
        filters.add("Assigned");
        filters.add("Un-Assigned");
        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, filters);
        filterAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, choosing "Assigned" while currentFilter is "All" calls
                // loadRoutes("Assigned"). Choosing the current filter again does nothing, so
                // reloading the same filter goes through the refresh icon instead.
                if (!filters.get(position).equals(currentFilter)) {
                    loadRoutes(filters.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both the refresh icon and the route tab reload with the current filter and leave the
        // spinner unchanged.
        findViewById(R.id.refreshRoutes_img).setOnClickListener(v -> loadRoutes(currentFilter));
        findViewById(R.id.ll_route).setOnClickListener(v -> loadRoutes(currentFilter));
        findViewById(R.id.ll_order).setOnClickListener(v -> startActivity(new Intent(Activity_RouteHistory.this, Activity_OrdersHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(v -> startActivity(new Intent(Activity_RouteHistory.this, Activity_CustomerHistory.class)));

        loadRoutes("All");
    }

    /**
     * Asks for the driver's route days; RouteHistoryListCallback lists the ones the filter
     * keeps and then reloads the planned routes (orders and stops) into routesJson.
     */
    public final void loadRoutes(String filter) {
        // The filter is stored before the request so the spinner guard sees it at once. The list
        // is emptied and the adapter notified before the dialog opens, so rows from the previous
        // filter never show during the load.
        currentFilter = filter;
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
        progressDialog.show();
        try {
            ApiRequests.getWithToken(ROUTES_URL + userId, authToken, new RouteHistoryListCallback(this, filter));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a trip status change: reports it; OK opens the route list again.
     */
    public static void onRouteStatusUpdated(Activity_RouteHistory history) {
        // RouteHistoryClickListener receives both the activity and the dialog, so the OK button
        // can close the alert and open the route list again.
        AlertDialog dialog = RouteScreen.showAlert(history, "Route status updated");
        dialog.findViewById(R.id.btn_Okalrt).setOnClickListener(new RouteHistoryClickListener(history, dialog));
    }

    /**
     * The start sheet of a route: its product totals (SummaryCallback) and the Start Day button,
     * which checks that the driver is at the route's origin before the start-of-day screen.
     */
    public final void showStartSheet(RouteHistoryItem route) {
        selectedRouteDayId = route.routeId;
        // A new sheet is built on every call instead of reusing one, and the total views captured
        // below belong to it.
        sheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.route_start_sheet, null);
        sheet.setContentView(sheetView);
        ((AppCompatTextView) sheetView.findViewById(R.id.sheetRouteName_tv)).setText(route.routeName);
        productNameText = sheetView.findViewById(R.id.sheetProduct_tv);
        warehouseText = sheetView.findViewById(R.id.sheetWarehouse_tv);
        totalQtyText = sheetView.findViewById(R.id.sheetTotalQty_tv);
        loadedQtyText = sheetView.findViewById(R.id.sheetLoadedQty_tv);
        addedQtyText = sheetView.findViewById(R.id.sheetAddedQty_tv);
        sheetView.findViewById(R.id.sheetCancel_btn).setOnClickListener(v -> sheet.dismiss());
        // The Start Day button captures the same route object that this sheet was opened for.
        sheetView.findViewById(R.id.startDay_btn).setOnClickListener(v -> startDay(route));
        // The sheet appears before the summary request is sent; its totals are filled in when
        // SummaryCallback's tasks run.
        sheet.show();
        try {
            ApiRequests.getWithToken(SUMMARY_URL + route.routeId, authToken, new SummaryCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the driver's last known position as the start, then asks for the route's origin;
     * RouteHistoryOriginCallback geocodes it and RouteInfoHandler compares the two by truck route.
     */
    public final void startDay(RouteHistoryItem route) {
        // Either location permission is enough. Without both, no position is read, but the origin
        // request below is still sent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) returns only enabled providers; the first one with a non-null
            // last fix is used and the loop stops there.
            for (String provider : locationManager.getProviders(true)) {
                @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    originLat = location.getLatitude();
                    originLng = location.getLongitude();
                    break;
                }
            }
        }
        progressDialog.show();
        try {
            ApiRequests.getWithToken(ORIGIN_URL + route.routeId, authToken, new RouteHistoryOriginCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answer of the route's product summary: one UpdateTotalsTask a product, or the server error.
     */
    public static final class SummaryCallback implements ResponseCallback {
        /**
         * Holds the activity so the tasks it creates can be posted with runOnUiThread.
         */
        public final Activity_RouteHistory activity;

        public SummaryCallback(Activity_RouteHistory activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(IOException e) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(HttpResponse response) throws IOException {
            // For an unsuccessful status, only ServerErrorTask is posted and the body is never
            // read.
            if (!response.isSuccessful()) {
                activity.runOnUiThread(new ServerErrorTask(this));
                return;
            }
            // The body is read on the callback's thread; only the view updates are sent to the UI
            // thread.
            String body = response.body.string();
            try {
                JSONArray products = new JSONArray(body);
                // One UpdateTotalsTask is posted per product. If a product lacks one of the five
                // keys, getString throws and the loop stops. For example, with three products
                // where the second has no "addedqty", only the first product's task is posted.
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    activity.runOnUiThread(new UpdateTotalsTask(this, product.getString("loadedqty"), product.getString("addedqty"),
                            product.getString("pendingqty"), product.getString("productname"), product.getString("warehousename")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
