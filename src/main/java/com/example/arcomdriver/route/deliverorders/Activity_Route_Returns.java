/*
 * Shows sales-return pickups that arrive as JSON text in the "returnOrders" extra as a checklist,
 * then sends the ticked ones to Activity_Route_ProofDelivery_Returns. Unlike the deliver screen,
 * no network request is made: onCreate parses the JSON straight into returnItems while the loading
 * dialog is up, then hides the progress. ReturnsRowListener and ReturnsCheckListener change the
 * isSelected text flag on items of returnItems, and the select-all box sets that flag on every
 * item. The Next button reads the flags to build one JSON array of the ticked returns, which is
 * passed on under two keys along with the route id and a summed amount.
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
import app.delivery.ReturnsHideProgressRunnable;
import app.delivery.ReturnsShowContentRunnable;
import app.model.DeliverOrderItem;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Route_Returns extends BaseActivity {
    public RecyclerView recyclerView;
    public CheckBox selectAllCheckBox;
    public DeliverOrdersAdapter adapter;
    public String routeId;
    public String customerId;
    public AlertDialog loadingDialog;
    public LottieAnimationView emptyAnimation;
    /**
     * Raw text of the "returnOrders" extra; it is parsed once, in onCreate.
     */
    public String returnOrdersJson;
    public String invResponse = "";
    public boolean warehouseDeliver = false;
    /**
     * The adapter renders this list, and the check listeners and the Next button change its items
     * in place, so it must stay one instance.
     */
    public final ArrayList<DeliverOrderItem> returnItems = new ArrayList<>();
    private final ArrayList<DeliverOrderItem> modifiedOpenOrderProducts = new ArrayList<>();
    private final ArrayList<DeliverOrderItem> modifiedInventoryOrderProducts = new ArrayList<>();
    private final ArrayList<DeliverOrderItem> orderItems = new ArrayList<>();
    private final JSONArray inventoryArray = new JSONArray();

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
        titleText.setText("Sales Return Pickup");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            routeId = bundle.getString("Route_ID");
            customerId = bundle.getString("CustomerID");
            invResponse = bundle.getString("inv_response");
            // The flag is stored and later forwarded to the next screen; it does not change which
            // screen is started.
            warehouseDeliver = bundle.getBoolean("warehousedeliver");
            String returnOrders = bundle.getString("returnOrders");
            returnOrdersJson = returnOrders;
            if (warehouseDeliver) {
                bundle.getString("inventoryIDS");
                bundle.getString("fromwarehouseid");
            }
        }
        System.out.println("inv_response:" + invResponse);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        // The dialog cannot be cancelled. The parse below ends by posting
        // ReturnsHideProgressRunnable on both the success path and the failure path.
        loadingDialog.show();
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {

            // The count guard skips the row query when the user table is empty. The first row's
            // columns are read, but none of the values is stored.
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            if (count > 0) {
                Cursor cursor = db.rawQuery("select * from user ;", null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex("user_name"));
                        cursor.getString(cursor.getColumnIndex("user_id"));
                        cursor.getString(cursor.getColumnIndex("token"));
                        cursor.getString(cursor.getColumnIndex("Email"));

                    }
                }
            }
        } finally {
            // Runs whether or not the query throws, so the helper is closed before the list setup.
            databaseHelper.close();
        }
        selectAllCheckBox = (CheckBox) findViewById(R.id.do_chk_all);
        // Sets every item's flag to the box's state and refreshes the adapter. On an empty list
        // nothing is written.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    for (int i = 0; i < returnItems.size(); i++) {
                        returnItems.get(i).isSelected = "true";
                        adapter.notifyDataSetChanged();
                    }
                } else if (!cb.isChecked()) {
                    for (int i = 0; i < returnItems.size(); i++) {
                        returnItems.get(i).isSelected = "false";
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

        recyclerView = findViewById(R.id.rc_deliverOrderList);
        emptyAnimation = findViewById(R.id.img_noProducts);
        adapter = new DeliverOrdersAdapter(returnItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        recyclerView.setAdapter(adapter);
        // Touching a row lets ReturnsRowListener bind that row's checkbox to a
        // ReturnsCheckListener for its position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new ReturnsRowListener(this)));

        try {
            // onCreate already runs on the UI thread, so runOnUiThread executes this runnable at
            // once and in order, before the parse starts.
            runOnUiThread(new ReturnsShowContentRunnable(this));
            // Every key below is read with getString or getJSONArray, so one missing key throws
            // JSONException. Items parsed before the failure stay in the list, and the
            // progress is still hidden.
            JSONArray jsonArray = new JSONArray(returnOrdersJson);
            System.out.println("jr orders---" + jsonArray);
            // Builds one DeliverOrderItem per JSON object, in array order. An empty array leaves
            // the list empty, so Next then reports "Order List Empty!".
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String orderid = jsonObject.getString("orderid");
                String paymentStatus = jsonObject.getString("paymentstatus");
                String ordernumber = jsonObject.getString("ordernumber");
                String ordereddate = jsonObject.getString("ordereddate");
                String customer = jsonObject.getString("customer");
                String totalOrderAmount = jsonObject.getString("totalorderamount");
                JSONArray orderProductArray = jsonObject.getJSONArray("liveroutecustomerorderproducts");
                String subAmount = jsonObject.getString("subtotalamount");
                String discountPercentage = jsonObject.getString("discountpercentage");
                String shippingCharges = jsonObject.getString("shippingcharges");
                String taxPercentage = jsonObject.getString("taxpercentage");
                String discountAmount = jsonObject.getString("discountamount");
                String taxAmount = jsonObject.getString("taxamount");
                String itemtext = jsonObject.getString("itemtext");
                // The product array is kept only as its JSON text, inside the item.
                DeliverOrderItem order = new DeliverOrderItem(orderid, ordernumber, ordereddate, customer, totalOrderAmount, paymentStatus, String.valueOf(orderProductArray), subAmount, discountPercentage, shippingCharges, taxPercentage, discountAmount, taxAmount, itemtext);
                returnItems.add(order);
            }
            runOnUiThread(new ReturnsHideProgressRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ReturnsHideProgressRunnable(this));
        }

        // Same selection rules as the deliver screen, but every selection always goes to the
        // returns proof screen.
        findViewById(R.id.btn_next_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedcount = 0;
                for (int i = 0; i < returnItems.size(); i++) {
                    if (returnItems.get(i).isSelected.equalsIgnoreCase("true")) {
                        selectedcount += 1;
                    }
                }
                // The empty check comes first, so an empty list never shows the selection message.
                if (returnItems.size() == 0) {
                    AppUtils.getInstance().showMessage(view, "Order List Empty!");
                } else if (selectedcount == 0) {
                    AppUtils.getInstance().showMessage(view, "Please select atleast one order to deliver!");
                } else {
                    Bundle bundle = new Bundle();
                    Double TotalAmountDeliver = 0.0;
                    JSONArray jsonarray = new JSONArray();
                    // Only ticked items are added. For example, ticked amounts "40", "null" and
                    // "2.5" give a total of 42.5. Other non-numeric text makes parseDouble throw
                    // NumberFormatException, which is not caught here.
                    for (int i = 0; i < returnItems.size(); i++) {
                        System.out.println("Selected item:" + returnItems.get(i).isSelected);
                        if (returnItems.get(i).isSelected.equalsIgnoreCase("true")) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("orderID", returnItems.get(i).orderId);
                                obj.put("paymentstatus", returnItems.get(i).paymentStatus);
                                obj.put("itemtext", returnItems.get(i).itemText);
                                jsonarray.put(obj);
                                // Overwritten for each ticked item, so the last ticked item's
                                // modifiedBy is the one passed on.
                                bundle.putString("modifiedby", returnItems.get(i).modifiedBy);
                                // As on the deliver screen, a text "null" amount is replaced
                                // with 0 before parsing.
                                String amount = returnItems.get(i).totalAmount;
                                TotalAmountDeliver += Double.parseDouble("null".equals(amount) ? "0" : amount);
                            } catch (JSONException e) {
                                // A JSON failure is rethrown unchecked, so no screen is started
                                // for that click.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // The same JSON array of ticked returns goes under both this key and "params".
                    bundle.putString("liveRouteCustomerDeliveryOrderId", jsonarray.toString());
                    Intent intent = new Intent(Activity_Route_Returns.this, Activity_Route_ProofDelivery_Returns.class);
                    bundle.putString("params", jsonarray.toString());
                    bundle.putDouble("totalAmountDeliver", TotalAmountDeliver);
                    bundle.putBoolean("warehousedeliver", warehouseDeliver);
                    bundle.putString("RouteID", routeId);
                    bundle.putString("fromwarehouseID", customerId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adds nothing to the superclass behaviour; the back button in the layout also calls it.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
