/*
 * Runs the truck unloading screen for either the end-of-day flow or a route cancel. It holds two
 * lists of RouteOrderItem rows, order items and route products. The driver marks each row Loaded
 * or NotLoaded, in bulk or row by row, and the loaded order items are then passed on as JSON to
 * Activity_RoutePaymentEOD. onCreate reads the flow type and route name from the intent extras,
 * the route-day id from shared preferences and the token from the local user table. It then wires
 * both RecyclerViews and requests the undelivered orders for that route day, with
 * RouteUnloadingCallback handling the reply.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderProductLoadAdapter;
import app.adapter.RouteUnloadAdapter;
import app.callbacks.RouteUnloadingCallback;
import app.database.DatabaseHelper;
import app.model.OrderProduct;
import app.model.RouteOrderItem;
import app.model.StatusEntry;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import app.sync.AppUtils;
import app.sync.FancyToast;
import util.MessageUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;

import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The row listeners in this package read and write this activity's public lists, adapters and
 * select-all checkboxes directly, so these fields are shared state between the screen and its
 * per-row handlers.
 */
public class Activity_RouteUnLoading extends BaseActivity {
    /**
     * Backing list for orderAdapter; it is final, so the adapter constructor and every row
     * listener work on this one list.
     */
    public final ArrayList<RouteOrderItem> orderItems;
    /**
     * Backing list for productAdapter; it is final, so the adapter constructor and every row
     * listener work on this one list.
     */
    public final ArrayList<RouteOrderItem> productItems;
    public LinearLayout bulkUploadLayout;
    public RelativeLayout rpLayout;

    public String routeId;

    public AppCompatButton truckUnloadButton, rpUnloadButton, orderItemsButton, routeProductsButton;
    public CheckBox selectAllCheck, selectAllRpCheck;
    public AppCompatTextView noRecordText;

    /**
     * Rebuilt on every Next press from the order items whose loadStatus is exactly "Loaded"; only
     * these rows go into the JSON that is passed on.
     */
    public ArrayList<RouteOrderItem> loadedItems;
    public RecyclerView rpRecyclerView, orderRecyclerView, productRecyclerView;

    public String token;
    public final ArrayList<OrderProduct> pendingOrders;
    public AlertDialog loadingDialog;
    public SharedPreferences preferences;
    public OrderProductLoadAdapter itemAdapter;

    public RouteUnloadAdapter orderAdapter;
    public RouteUnloadAdapter productAdapter;
    public String deliveredResponse;
    /**
     * The row load listeners clear this list before writing its size into a row's onTruckCount, so
     * that count is "0" at that point.
     */
    public final ArrayList<String> truckItemIds;
    public final ArrayList<StatusEntry> routeOrders;
    /**
     * True only when the "from" extra equals "EOD". It picks the title and the "from" value that
     * is passed to the payment screen.
     */
    public boolean isEod;
    public String routeName;
    /**
     * Read once in onCreate; it decides whether each item's warehouseId or a fixed constant is
     * sent as "warehouseid".
     */
    public boolean isOnline;


    /**
     * isEod starts false and routeName starts empty, and both keep these values until onCreate
     * reads the intent extras.
     */
    public Activity_RouteUnLoading() {
        orderItems = new ArrayList<>();
        productItems = new ArrayList<>();
        loadedItems = new ArrayList<>();
        new ArrayList<>();
        pendingOrders = new ArrayList<>();
        truckItemIds = new ArrayList<>();
        routeOrders = new ArrayList<>();
        this.isEod = false;
        this.routeName = "";
        this.isOnline = false;
    }
    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and inserted at index 0 of contentLayout, the
        // container from BaseActivity; titleText and headerView also come from BaseActivity.
        View createView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.activity_route_unloading, null, false);
        contentLayout.addView(createView, 0);
        titleText.setText("Truck Unloading (EOD)");
        headerView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        bulkUploadLayout = createView.findViewById(R.id.bulkuploadLayout);
        truckUnloadButton =  createView.findViewById(R.id.buld_unload);
        rpUnloadButton = createView.findViewById(R.id.buld_unloadrp);
        selectAllCheck =  createView.findViewById(R.id.all_unloadCheck);
        selectAllRpCheck = createView.findViewById(R.id.all_unloadCheck_rp);
        rpRecyclerView = createView.findViewById(R.id.rcRPList);
        orderItemsButton =  createView.findViewById(R.id.btn_orderItems);
        routeProductsButton =  createView.findViewById(R.id.btn_routeProducts);

        final RelativeLayout orderItemsLayout = (RelativeLayout)createView.findViewById(R.id.orderItems_Layout);
        rpLayout =(RelativeLayout) createView.findViewById(R.id.RPLayout);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.deliveredResponse = extras.getString("alldeliveredResponse");
            System.out.println("alldeliveredResponse--" + this.deliveredResponse);
            String stringExtra = extras.getString("from");
            // Any "from" value other than "EOD" selects the cancel flow.
            this.isEod = stringExtra.equals("EOD");
            this.routeName = extras.getString("routename");
        } else {
            // With no extras, isEod stays false, so the title is built from an empty route name
            // and reads "- Cancel Process".
            this.deliveredResponse = "";
        }


        preferences = getSharedPreferences("rdPreferences", 0);
         // Falls back to "0" when the preference key is absent, and that value then goes into the
         // request's routedayid.
         routeId = preferences.contains("RouteId_pref") ? preferences.getString("RouteId_pref", null) : "0";

        if (this.isEod) {
            titleText.setText("Truck Unloading (EOD)");
        } else {
            titleText.setText(this.routeName + "- Cancel Process");
        }
        // The dialog is not cancelable, so the user cannot dismiss it with back or an outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        this.loadingDialog = builder.create();
        // The dialog is shown before any data arrives; this class dismisses it only when the request fails to send.
        this.loadingDialog.show();
        this.noRecordText = (AppCompatTextView)findViewById(R.id.txt_no_record);
        // Checked only here; a connectivity change later does not alter the warehouseid values
        // that are sent.
        this.isOnline = AppUtils.isNetworkConnected(this);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        try {
            // The user table is read only when it has at least one row, and only the token column
            // of the first row is kept; otherwise token stays null and is sent that way.
            if (readableDatabase.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0) {
                Cursor rawQuery = readableDatabase.rawQuery("select * from user ;", null);
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    rawQuery.getString(rawQuery.getColumnIndex("user_name"));
                    rawQuery.getString(rawQuery.getColumnIndex("user_id"));
                    this.token = rawQuery.getString(rawQuery.getColumnIndex("token"));
                    rawQuery.getString(rawQuery.getColumnIndex("Email"));
                }
            }
        } finally {
            // The helper is closed in finally, so a failing query still releases the database.
            databaseHelper.close();
        }
        this.orderRecyclerView = (RecyclerView)findViewById(R.id.rcOrderList);
        RecyclerView productList = (RecyclerView)findViewById(R.id.rcProductList);


        // Each adapter receives its list before any data is loaded; rows appear only once those
        // lists are filled and the adapter is notified.
        this.productAdapter = new RouteUnloadAdapter(this.productItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.rpRecyclerView.setLayoutManager(mLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator( this.rpRecyclerView);
        this.rpRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        this.rpRecyclerView.setAdapter( this.productAdapter);
        // Row taps go to ProductRowBinder, which attaches the per-row load button and checkbox
        // listeners for the route product rows.
        this.rpRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this.orderRecyclerView, new ProductRowBinder(this)));
        this.orderAdapter = new RouteUnloadAdapter(this.orderItems);
        RecyclerView.LayoutManager ol = new LinearLayoutManager(this);
        this.orderRecyclerView.setLayoutManager(ol);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.orderRecyclerView);
        this.orderRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        this.orderRecyclerView.setAdapter(this.orderAdapter);
        // OrderRowBinder handles row taps on the order list in the same way.
        orderRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, orderRecyclerView, new OrderRowBinder(this)));
        // Bulk action for order items. With nothing selected it only shows a toast. Otherwise it
        // rewrites every row: selected rows become "Loaded" and all others "NotLoaded". For
        // example, with three rows and only the first selected, the result is Loaded, NotLoaded,
        // NotLoaded.
        this.truckUnloadButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                int i = 0;
                int selectedCount = 0;
                for (int row = 0; row < Activity_RouteUnLoading.this.orderItems.size(); row++) {
                    if (Activity_RouteUnLoading.this.orderItems.get(row).selected) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    Toast.makeText(Activity_RouteUnLoading.this, "Check items to Load!", Toast.LENGTH_SHORT).show();
                    return;
                }
                while (true) {
                    Activity_RouteUnLoading activity_RouteUnLoading = Activity_RouteUnLoading.this;
                    if (i < activity_RouteUnLoading.orderItems.size()) {
                        if (Activity_RouteUnLoading.this.orderItems.get(i).selected) {
                            Activity_RouteUnLoading.this.orderItems.get(i).loadStatus = "Loaded";
                        } else {
                            Activity_RouteUnLoading.this.orderItems.get(i).loadStatus = "NotLoaded";
                        }
                        Activity_RouteUnLoading.this.orderAdapter.notifyDataSetChanged();
                        i++;
                    } else {
                        return;
                    }
                }
            }
        });
        // Same bulk rewrite as the order button, applied to the route products and refreshed
        // through productAdapter.
        this.rpUnloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int i = 0;
                int selectedCount = 0;
                for (int row = 0; row < Activity_RouteUnLoading.this.productItems.size(); row++) {
                    if (Activity_RouteUnLoading.this.productItems.get(row).selected) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    Toast.makeText(Activity_RouteUnLoading.this, "Check items to Load!", Toast.LENGTH_SHORT).show();
                    return;
                }
                while (true) {
                    Activity_RouteUnLoading activity_RouteUnLoading = Activity_RouteUnLoading.this;
                    if (i < activity_RouteUnLoading.productItems.size()) {
                        if (Activity_RouteUnLoading.this.productItems.get(i).selected) {
                            Activity_RouteUnLoading.this.productItems.get(i).loadStatus = "Loaded";
                        } else {
                            Activity_RouteUnLoading.this.productItems.get(i).loadStatus = "NotLoaded";
                        }
                        Activity_RouteUnLoading.this.productAdapter.notifyDataSetChanged();
                        i++;
                    } else {
                        return;
                    }
                }
            }
        });
        // Copies the checkbox state into the selected flag of every order row. The row checkboxes
        // change on screen only through the adapter refresh.
        this.selectAllCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    for (int i = 0; i < Activity_RouteUnLoading.this.orderItems.size(); i++) {
                        Activity_RouteUnLoading.this.orderItems.get(i).selected = true;
                        Activity_RouteUnLoading.this.orderAdapter.notifyDataSetChanged();
                    }
                } else if (!((CheckBox) view).isChecked()) {
                    for (int i = 0; i < Activity_RouteUnLoading.this.orderItems.size(); i++) {
                        Activity_RouteUnLoading.this.orderItems.get(i).selected = false;
                        Activity_RouteUnLoading.this.orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Same select-all behaviour for the route products list.
        this.selectAllRpCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    for (int i = 0; i < Activity_RouteUnLoading.this.productItems.size(); i++) {
                        Activity_RouteUnLoading.this.productItems.get(i).selected = true;
                        Activity_RouteUnLoading.this.productAdapter.notifyDataSetChanged();
                    }
                } else if (!((CheckBox) view).isChecked()) {
                    for (int i = 0; i < Activity_RouteUnLoading.this.productItems.size(); i++) {
                        Activity_RouteUnLoading.this.productItems.get(i).selected = false;
                        Activity_RouteUnLoading.this.productAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The two tab buttons swap their background shapes and show one of the two list layouts
        // while hiding the other.
        this.orderItemsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_RouteUnLoading.this.orderItemsButton.setBackgroundDrawable(Activity_RouteUnLoading.this.getResources().getDrawable(R.drawable.shape_btn1));
                Activity_RouteUnLoading.this.routeProductsButton.setBackgroundDrawable(Activity_RouteUnLoading.this.getResources().getDrawable(R.drawable.shape_btn4));
                orderItemsLayout.setVisibility(View.VISIBLE);
                Activity_RouteUnLoading.this.rpLayout.setVisibility(View.GONE);
            }
        });
        this.routeProductsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_RouteUnLoading.this.orderItemsButton.setBackgroundDrawable(Activity_RouteUnLoading.this.getResources().getDrawable(R.drawable.shape_btn4));
                Activity_RouteUnLoading.this.routeProductsButton.setBackgroundDrawable(Activity_RouteUnLoading.this.getResources().getDrawable(R.drawable.shape_btn1));
                orderItemsLayout.setVisibility(View.GONE);
                Activity_RouteUnLoading.this.rpLayout.setVisibility(View.VISIBLE);
            }
        });

        // Next step. It collects the Loaded order items and counts the Loaded route products. It
        // moves to the payment screen only when every route product is Loaded, or when there are
        // none.
        findViewById(R.id.btn_Lnext).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            public void onClick(View view) {
                ArrayList arrayList = new ArrayList();
                AppUtils.getInstance().getClass();
                AppUtils.hideKeyboard(Activity_RouteUnLoading.this);
                // A new list is assigned on each press, so presses made after changing statuses
                // never carry over earlier picks.
                Activity_RouteUnLoading.this.loadedItems = new ArrayList<>();
                int loadedProductCount = 0;
                for (int row = 0; row < Activity_RouteUnLoading.this.orderItems.size(); row++) {
                    PrintStream printStream = System.out;
                    MessageUtils.printAndGet(MessageUtils.concat("Load status:", row, ";"), Activity_RouteUnLoading.this.orderItems.get(row).loadStatus, printStream, Activity_RouteUnLoading.this.orderItems, row);
                    if (Activity_RouteUnLoading.this.orderItems.get(row).loadStatus.equals("Loaded")) {
                        Activity_RouteUnLoading.this.loadedItems.add(Activity_RouteUnLoading.this.orderItems.get(row));
                    }
                }
                // Route products are only counted here; none of them go into the JSON that is
                // passed on.
                for (int row = 0; row < Activity_RouteUnLoading.this.productItems.size(); row++) {
                    PrintStream printStream2 = System.out;
                    MessageUtils.printAndGet(MessageUtils.concat("Load status:", row, ";"), Activity_RouteUnLoading.this.productItems.get(row).loadStatus, printStream2, Activity_RouteUnLoading.this.productItems, row);
                    if (Activity_RouteUnLoading.this.productItems.get(row).loadStatus.equals("Loaded")) {
                        loadedProductCount++;
                    }
                }
                if (Activity_RouteUnLoading.this.orderItems.size() != 0) {
                    Activity_RouteUnLoading.this.orderItems.size();
                    Activity_RouteUnLoading.this.loadedItems.size();
                }
                // Only the route products decide whether the driver may continue
                boolean mayContinue = Activity_RouteUnLoading.this.productItems.size() == 0 || loadedProductCount == Activity_RouteUnLoading.this.productItems.size();
                PrintStream printStream3 = System.out;
                printStream3.println("Productid_ar-----" + arrayList);
                // For example, with 4 route products and 3 of them Loaded, mayContinue is false
                // and only the toast appears. With no route products at all, the screen moves on
                // even when no order item is Loaded, and passes an empty JSON array.
                if (mayContinue) {
                    // Each loaded order item becomes one JSON object, keyed by the field names
                    // that the next screen reads.
                    JSONArray jSONArray = new JSONArray();
                    for (int row = 0; row < Activity_RouteUnLoading.this.loadedItems.size(); row++) {
                        PrintStream printStream4 = System.out;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("unloaded items:");
                        androidx.emoji2.text.WidgetUtils.printAppended(sb3,Activity_RouteUnLoading.this.loadedItems.get(row).orderId,printStream4);
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("productid",Activity_RouteUnLoading.this.loadedItems.get(row).productId);
                            jSONObject.put("productname", Activity_RouteUnLoading.this.loadedItems.get(row).productName);
                            // When offline, the fixed all-zero constant is sent instead of the
                            // item's warehouseId.
                            jSONObject.put("warehouseid", Activity_RouteUnLoading.this.isOnline
                                    ? Activity_RouteUnLoading.this.loadedItems.get(row).warehouseId
                                    : "00000000-0000-0000-0000-000000000000");
                            jSONObject.put("itemquantity", Activity_RouteUnLoading.this.loadedItems.get(row).quantity);
                            jSONObject.put("customerid", Activity_RouteUnLoading.this.loadedItems.get(row).customerId);
                            jSONObject.put("customerid", Activity_RouteUnLoading.this.loadedItems.get(row).customerId);
                            jSONObject.put("orderid", Activity_RouteUnLoading.this.loadedItems.get(row).orderId);
                            jSONObject.put("roproductid", Activity_RouteUnLoading.this.loadedItems.get(row).roProductId);

                            jSONArray.put(jSONObject);
                        } catch (JSONException e) {
                            // A JSONException is rethrown unchecked, so a failure here ends the
                            // click with an exception instead of skipping the row.
                            throw new RuntimeException(e);
                        }
                    }

                    ApiUrls.printLog("submit value:" + jSONArray);
                    Bundle bundle = new Bundle();
                    bundle.putString("liveRouteUndeliveredOrderDetails", jSONArray.toString());
                    // Passes the flow on as "EOD" or "Cancel", so the payment screen sees the same
                    // mode this screen was opened with.
                    bundle.putString("from", Activity_RouteUnLoading.this.isEod ? "EOD" : "Cancel");
                    bundle.putString("routename", Activity_RouteUnLoading.this.routeName);
                    Intent intent = new Intent(Activity_RouteUnLoading.this, Activity_RoutePaymentEOD.class);
                    intent.putExtras(bundle);
                    Activity_RouteUnLoading.this.startActivity(intent);
                    return;
                }
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
                // Reached only when at least one route product is not Loaded; the screen stays
                // where it is.
                FancyToast.makeFancyToast(Activity_RouteUnLoading.this, "Unload all undelivered Products!", 2).show();
            }
        });
        // Back goes through onBackPressed, so it behaves the same as the system back key.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_RouteUnLoading.this.onBackPressed();
            }
        });
        // The request is sent last, after all views and listeners exist, so the callback can fill
        // lists that are already wired to adapters.
        try {
            ApiRequests byLinkedHashSet = ApiRequests.getInstance();
            String token = this.token;
            String routeId = this.routeId;
            RouteUnloadingCallback callback = new RouteUnloadingCallback(this, routeId);
            byLinkedHashSet.getClass();
            // The route-day id is appended to the URL as routedayid and the token goes with the
            // request; the reply is handled by RouteUnloadingCallback, which is built with this
            // activity and routeId.
            ApiRequests.getWithToken("https://api.routes.example/orderapi/api/v1/order/route/getallundeliveredOrdersEOD?routedayid=" + routeId, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // On a send failure the loading dialog is dismissed here so the screen is not blocked.
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
