/*
 * Shows a customer's orders on a route as a checklist, lets the driver tick some or all of them,
 * and forwards the ticked ones to either a payment screen or a warehouse proof-of-delivery screen.
 * onCreate reads the route and customer ids and the mode flags from the intent extras. It then
 * takes the auth token from the first row of the local user table, sets up the list, and requests
 * the orders with OrdersResponseCallback. The select-all box, DeliverOrdersRowListener and
 * DeliverOrdersCheckListener all write the text flag isSelected ("true" or "false") on items of
 * the shared orderItems list. The Next button later reads that list to build the extras for the
 * next screen.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeliverOrdersAdapter;
import app.database.DatabaseHelper;
import app.delivery.OrdersResponseCallback;
import app.model.DeliverOrderItem;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the UI of the Deliver Orders screen.
 */
public class Activity_DeliverOrders extends BaseActivity {

    public RecyclerView recyclerView;
    public CheckBox selectAllCheckBox;
    public DeliverOrdersAdapter adapter;
    public String routeId;
    public String customerId;
    public AlertDialog loadingDialog;
    public LottieAnimationView emptyAnimation;
    public String authToken;
    public JSONArray inventoryArray = new JSONArray();
    /**
     * The three modified* lists are created empty, and no code in this class adds to or reads
     * them.
     */
    ArrayList<DeliverOrderItem> modifiedOpenOrderProducts = new ArrayList<>();
    ArrayList<DeliverOrderItem> modifiedInventoryOrderProducts = new ArrayList<>();
    ArrayList<DeliverOrderItem> modifiedOrderProducts = new ArrayList<>();
    /**
     * The adapter renders this list, and the checkbox listeners and the Next button read and
     * change its items in place. Being final keeps all of them on one instance.
     */
    public final ArrayList<DeliverOrderItem> orderItems = new ArrayList<>();
    public String invResponse = "";
    /**
     * Picks the title and, on Next, which screen is started and which extras it gets.
     */
    public boolean warehouseDeliver = false;
    /**
     * Filled only when warehouseDeliver is true; otherwise it stays empty.
     */
    public String fromWarehouseId = "";
    public String routeProduct = "";

    /**
     * Silences the lint check on getColumnIndex results, which are passed straight to getString
     * below.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View myView = inflater.inflate(R.layout.activity_deliver_orderlist, null, false);
        contentLayout.addView(myView, 0);
        titleText.setText("Deliver Orders");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without extras, routeId and customerId stay null and warehouseDeliver stays false, so
        // Next takes the payment path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            routeId = bundle.getString("Route_ID");
            customerId = bundle.getString("CustomerID");
            invResponse = bundle.getString("inv_response");
            warehouseDeliver = bundle.getBoolean("warehousedeliver");
            bundle.getString("returnOrders");
            routeProduct = bundle.getString("RouteProduct");
            // The warehouse-only extras are read just in this mode.
            if (warehouseDeliver) {
                bundle.getString("inventoryIDS");
                fromWarehouseId = bundle.getString("fromwarehouseid");
            }
        }

        System.out.println("inv_response:" + invResponse);
        System.out.println("RouteProduct:" + routeProduct);
        System.out.println("RouteProduct:" + routeProduct);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        // The dialog cannot be cancelled, so it stays up until code elsewhere dismisses it after
        // the orders arrive, or until the request fails to start.
        loadingDialog.show();

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {

            // The count guard skips the row query on an empty table. In that case authToken stays
            // null and the request is sent with a null token. Only the first row's token is kept.
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            if (count > 0) {
                Cursor cursor = db.rawQuery("select * from user ;", null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex("user_name"));
                        cursor.getString(cursor.getColumnIndex("user_id"));
                        authToken = cursor.getString(cursor.getColumnIndex("token"));
                        cursor.getString(cursor.getColumnIndex("Email"));

                    }
                }
            }
        } finally {
            // Runs whether or not the query throws, so the helper is closed before the screen
            // continues.
            databaseHelper.close();
        }
        selectAllCheckBox = (CheckBox) findViewById(R.id.do_chk_all);

        // Writes the same flag into every item so the Next button sees the new selection. On an
        // empty list the loop does nothing and no refresh happens.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    for (int i = 0; i < orderItems.size(); i++) {
                        orderItems.get(i).isSelected = "true";
                        adapter.notifyDataSetChanged();
                    }
                } else if (!cb.isChecked()) {
                    for (int i = 0; i < orderItems.size(); i++) {
                        orderItems.get(i).isSelected = "false";
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        View backButton = findViewById(R.id.btn_back_do);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Replaces the default title set at the start of onCreate, so it must run after that line.
        if (warehouseDeliver) {
            titleText.setText("Deliver");
        }
        recyclerView = findViewById(R.id.rc_deliverOrderList);
        emptyAnimation = findViewById(R.id.img_noProducts);
        adapter = new DeliverOrdersAdapter(orderItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        recyclerView.setAdapter(adapter);
        // Touching a row lets DeliverOrdersRowListener bind that row's checkbox to a
        // DeliverOrdersCheckListener for its position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new DeliverOrdersRowListener(this)));
        try {
            // The query string is built by plain concatenation, so the ids must not need URL
            // escaping. An IOException is printed and the loading dialog is dismissed.
            ApiRequests.getInstance().getWithToken("https://api.orders.example/api/v1/order/route/getliveroutecustomerordersall?customerid=" + customerId + "&routeid=" + routeId, authToken, new OrdersResponseCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }

        findViewById(R.id.btn_next_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counting happens on every click, so the result reflects the current flags
                // however they were set.
                int selectedcount = 0;
                for (int i = 0; i < orderItems.size(); i++) {
                    if (orderItems.get(i).isSelected.equalsIgnoreCase("true")) {
                        selectedcount += 1;
                    }
                }

                // The empty check comes before the selection check, so an empty list shows "Order
                // List Empty!" and never the selection message.
                if (orderItems.size() == 0) {
                    AppUtils.getInstance().showMessage(view, "Order List Empty!");
                } else if (selectedcount == 0) {
                    AppUtils.getInstance().showMessage(view, "Please select atleast one order to deliver!");
                } else {
                    Bundle bundle = new Bundle();
                    Double TotalAmountDeliver = 0.0;
                    JSONArray jsonarray = new JSONArray();
                    JSONArray transfers = new JSONArray();
                    // Only ticked items are added, in list order. Each one becomes an object with
                    // orderID, paymentstatus and itemtext, and its amount is added to the total.
                    for (int i = 0; i < orderItems.size(); i++) {
                        System.out.println("Selected item:" + orderItems.get(i).isSelected);
                        if (orderItems.get(i).isSelected.equalsIgnoreCase("true")) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("orderID", orderItems.get(i).orderId);
                                obj.put("paymentstatus", orderItems.get(i).paymentStatus);
                                obj.put("itemtext", orderItems.get(i).itemText);
                                jsonarray.put(obj);
                                // Each inventory entry whose "id" equals the order id is copied
                                // into transfers. An order with two matching entries adds both,
                                // and an order with none adds nothing.
                                for (int k = 0; k < inventoryArray.length(); k++) {
                                    if (inventoryArray.getJSONObject(k).getString("id").equals(orderItems.get(i).orderId)) {
                                        transfers.put(inventoryArray.getJSONObject(k));
                                    }
                                }
                                // The key is overwritten for each ticked item, so the last ticked
                                // item's modifiedBy is the one passed on.
                                bundle.putString("modifiedby", orderItems.get(i).modifiedBy);
                                // The text "null" counts as 0.0. For example, ticked amounts
                                // "12.5", "null" and "7" give a total of 19.5. Any other
                                // non-numeric text makes parseDouble throw NumberFormatException,
                                // which is not caught here.
                                String finalAmount = orderItems.get(i).totalAmount;
                                if (finalAmount.equals("null")) {
                                    finalAmount = "0.0";
                                }
                                TotalAmountDeliver += Double.parseDouble(finalAmount);
                            } catch (JSONException e) {
                                // A JSON failure is rethrown unchecked, which ends the click
                                // handler before any screen is started.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    Intent intent = null;
                    // The warehouse path passes the ticked transfers and the route ids to proof of
                    // delivery; the other path passes the selected orders JSON to
                    // Activity_AddPayment.
                    if (warehouseDeliver) {
                        System.out.println("invarray:" + inventoryArray.toString());
                        intent = new Intent(Activity_DeliverOrders.this, Activity_Route_ProofDelivery_Warehouse.class);
                        bundle.putString("params", transfers.toString());
                        bundle.putString("RouteID", routeId);
                        bundle.putString("fromwarehouseID", fromWarehouseId);
                        bundle.putDouble("totalAmountDeliver", TotalAmountDeliver);
                    } else {
                        bundle.putString("liveRouteCustomerDeliveryOrderId", jsonarray.toString());
                        intent = new Intent(Activity_DeliverOrders.this, Activity_AddPayment.class);
                        bundle.putDouble("totalAmountDeliver", TotalAmountDeliver);
                        bundle.putBoolean("warehousedeliver", warehouseDeliver);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Adds nothing to the superclass behaviour; the back button in the layout also ends up here.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }
}
