/*
 * Shows the details of one route, taken from a JSON array of routes and a route key passed in the
 * launching intent. While the screen is created, it binds the header views and two RecyclerViews.
 * It then looks for the first route whose routeName equals the key, ignoring case, and fills the
 * orders list (repeated order IDs are merged by summing quantity) and the stops list (re-sorted
 * after each insert). It also writes the header: completed/total stops, duration, miles, days,
 * status, truck and driver. Two buttons switch which list is visible, and the list fields back the
 * adapters directly.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.adapter.OrdersAdapter;
import app.adapter.Route360ViewStopAdapter;
import app.signin.BaseActivity;
import recycler.ItemSpacingDecoration;
import app.model.ItemModel;
import app.model.ModelItem;
import app.model.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Route360View extends BaseActivity {

    /**
     * Backing list of ordersAdapter; filled while parsing the matched route, and each entry is
     * unique by orderId.
     */
    public final ArrayList<Order> orders = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * Backing list of stopsAdapter; entries are appended and re-sorted on the UI thread, one per
     * stop of the matched route.
     */
    public final ArrayList<ItemModel> stops = new ArrayList<>();
    public OrdersAdapter ordersAdapter;
    public Route360ViewStopAdapter stopsAdapter;
    public RecyclerView stopsList,ordersList;
    public AppCompatTextView stopsCountText,totalTimeText,totalDistanceText,totalDaysText,truckNameText,driverNameText,routeStatusText,routeNameText,routeNameLabel;
    public AppCompatButton stopsButton,ordersButton;
    /**
     * Gets one entry per parsed stop; only its size is read here, as the denominator of the stop
     * count.
     */
    public final ArrayList<ModelItem> modelItems=new ArrayList<>();
    /**
     * responseJson holds the JSON array text of routes and routeId the key matched against each
     * route's routeName; both come from the intent extras.
     */
    public String routeId,responseJson="";
    /**
     * Builds the views, wires the list toggles, attaches the adapters and then parses responseJson
     * synchronously. Every runOnUiThread call here runs immediately, because onCreate is already
     * on the UI thread, so the list and header updates happen in source order.
     */
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            AlertDialog.Builder dialog = new AlertDialog.Builder(Activity_Route360View.this,  R.style.LoadingStyle);
            dialog.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            dialog.setView(inflater.inflate(R.layout.layout_avi, null));
            dialog.create();

            // Extras are read under the keys "EOD_responsestring" and "getRouteID"; with no extras
            // both fields keep their defaults.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                responseJson = bundle.getString("EOD_responsestring");
                routeId = bundle.getString("getRouteID");

            }
            // Must precede every findViewById below, or those lookups would not find the views of
            // this layout.
            setContentView(R.layout.activity_viewroute);
            routeStatusText = findViewById(R.id.tr_RouteStatus_tv);
            driverNameText = findViewById(R.id.tr_DriverName_tv);
            truckNameText = findViewById(R.id.tr_truckName_tv);
            stopsCountText = findViewById(R.id.rs_stopsCount_tv);
            totalTimeText = findViewById(R.id.rs_totalTime_tv);
            totalDaysText = findViewById(R.id.rs_totalDays_tv);
            totalDistanceText = findViewById(R.id.rs_totalDistance_tv);
            routeNameText = findViewById(R.id.tr_RouteName_tv);
            routeNameLabel = findViewById(R.id.routename);
            stopsButton = findViewById(R.id.btnStops);
            ordersButton = findViewById(R.id.btnOrders);
            ordersList = this.findViewById(R.id.ordersRV);
            stopsList = this.findViewById(R.id.rc_CustomerLoc);
            toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Activity_Route360View.this,Activity_RouteHistory.class));
                }
            });
            // Shows stops and hides orders; the selected button takes shape_btn1 and the other
            // shape_btn4.
            stopsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ordersList.setVisibility(View.GONE);
                    stopsList.setVisibility(View.VISIBLE);
                    stopsButton.setBackgroundResource(R.drawable.shape_btn1);
                    ordersButton.setBackgroundResource(R.drawable.shape_btn4);
                }
            });
            // Mirror of the stops toggle: shows orders, hides stops and swaps the two button
            // backgrounds.
            ordersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ordersList.setVisibility(View.VISIBLE);
                    stopsList.setVisibility(View.GONE);
                    ordersButton.setBackgroundResource(R.drawable.shape_btn1);
                    stopsButton.setBackgroundResource(R.drawable.shape_btn4);
                }
            });
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity_Route360View.this.finish();//close current activity

                }
            });
            // Adapters are attached before parsing, because the runnables below call
            // notifyDataSetChanged on them and would fail if they were still null.
            stopsAdapter = new Route360ViewStopAdapter(stops);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Activity_Route360View.this);

            stopsList.setLayoutManager(layoutManager);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(stopsList);
            stopsList.addItemDecoration(new ItemSpacingDecoration(Activity_Route360View.this));
            stopsList.setAdapter(stopsAdapter);

            ordersAdapter = new OrdersAdapter(orders);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(Activity_Route360View.this);

            ordersList.setLayoutManager(layoutManager1);
            androidx.emoji2.text.WidgetUtils.setDefaultAnimator(ordersList);
            ordersList.addItemDecoration(new ItemSpacingDecoration(Activity_Route360View.this));
            ordersList.setAdapter(ordersAdapter);
            try {
                JSONObject routeobj;
                // Any malformed text, or any getString/getJSONObject on a missing key below,
                // throws JSONException and ends up in the catch at the bottom.
                JSONArray resultJson = new JSONArray(responseJson);
                System.out.println("Routerespone:" + resultJson.length());
                for (int i = 0; i < resultJson.length(); i++) {
                    routeobj = resultJson.getJSONObject(i);
                    final String rid = routeobj.getString("routeName");
                    System.out.println("Route_ID---" + routeId);
                    System.out.println("routeIDobj---" + rid);
                    // The intent's route key is compared with routeName, not routeID, and case is
                    // ignored, so "route a" matches "Route A".
                    if (rid.equalsIgnoreCase(routeId)) {
                        System.out.println("Match routeday:" + rid);
                        final String routeid = routeobj.getString("routeID");
                        final String routeName = routeobj.getString("routeName");
                        final String routeStatus = routeobj.getString("routeStatus");
                        final String orginaddress = routeobj.getString("orginaddress");
                        final String wareHouseAddress = routeobj.getString("wareHouseAddress");
                        final String totalduration = routeobj.getString("totalduration");
                        final String totaldistance = routeobj.getString("totaldistance");
                        final String routeactualstarton = routeobj.getString("routeactualstarton");
                        // Only the label is set here; every other header view is set in the
                        // runnable after both loops.
                        routeNameLabel.setText(routeName);
                        final JSONObject truck = routeobj.getJSONObject("truck");
                        final String truckNumber = truck.getString("trucknum");
                        final JSONObject driver = routeobj.getJSONObject("driver");
                        final String driverName = driver.getString("driverName");
                        boolean isOrderPresent = false;
                        final JSONArray orders = routeobj.getJSONArray("orders");
                        for (int k = 0; k < orders.length(); k++) {
                            JSONObject orderobj = orders.getJSONObject(k);
                            final String orderID = orderobj.getString("orderID");
                            final String totalAmount = orderobj.getString("totalAmount");
                            final String quantity = orderobj.getString("qty");
                            final String customerID = orderobj.getString("customerID");
                            final String orderNumber = orderobj.getString("orderNumber");
                            final String orderStatus = orderobj.getString("orderStatus");
                            final String orderedOn = orderobj.getString("orderedOn");

                            // An order already in the list only gets its quantity increased
                            if (this.orders.size() > 0) {
                                // Each entry with a different ID sets the flag to true. A matching
                                // entry adds the two quantities, sets the flag to false and jumps
                                // l to size to leave the loop. The order is therefore appended
                                // only when no ID matches. Example: a stored order A with qty "2"
                                // and an incoming order A with qty "3" become "5", and no new row
                                // is added.
                                for (int l = 0; l < this.orders.size(); l++) {
                                    if (!this.orders.get(l).orderId.equals(orderID)) {
                                        isOrderPresent = true;
                                    } else {
                                        int temp = Integer.parseInt(this.orders.get(l).quantity)+Integer.parseInt(quantity);
                                        (this.orders.get(l)).quantity = String.valueOf(temp);
                                        l = this.orders.size();
                                        isOrderPresent = false;
                                    }
                                }
                            } else {
                                isOrderPresent = true;
                            }
                            if (isOrderPresent) {
                                // The displayed number gets an "SO " prefix, so orderNumber "1024"
                                // becomes "SO 1024".
                                this.orders.add(new Order(orderID, "SO " + orderNumber, quantity, totalAmount, orderedOn));
                            }

                            // The orders list is refreshed once per parsed order, not once after
                            // the loop.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ordersAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                        final JSONArray stops = routeobj.getJSONArray("stops");
                        int count = 0;
                        for (int j = 0; j < stops.length(); j++) {
                            JSONObject stopobj = stops.getJSONObject(j);
                            final String stopID = stopobj.getString("stopID");
                            final String routeDayID = stopobj.getString("routeDayID");
                            final String stopName = stopobj.getString("stopName");
                            final String stopAddress = stopobj.getString("address");
                            final String type = stopobj.getString("type");
                            final String sequence = stopobj.getString("sequence");
                            // Completed stops are counted against all of them, as the route's 360 list counts them.
                            if (!"0".equals(stopobj.optString("isCompleted", "0"))) count++;
                            modelItems.add(new ModelItem(stopName, stopAddress, 0, 0, type, false));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each stop is added and the whole list re-sorted before
                                    // notifying, so the adapter sees a sorted list after every
                                    // insertion.
                                    Activity_Route360View.this.stops.add(new ItemModel(stopName, stopAddress, stopID, sequence, type));
                                    // keep the stops ordered by their sequence
                                    Collections.sort(Activity_Route360View.this.stops,(Object o1,Object o2) -> {
                                        ItemModel student1 = (ItemModel)o1;
                                        ItemModel student2 = (ItemModel)o2;
                                        return student1.note.compareTo(student2.note);
                                    });
                                    stopsAdapter.notifyDataSetChanged();

                                }
                            });

                        }
                        // count changes inside the loop, so this effectively final copy is what
                        // the anonymous Runnable can capture.
                        int count1= count;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With 3 completed stops out of 5 parsed, this shows "3/5".
                                stopsCountText.setText(count1+"/"+modelItems.size());
                                // totalduration is in seconds. The whole hours and the leftover
                                // minutes are each truncated by cutting the decimal text at the
                                // dot. For example, 5400 gives 1.5 and 30.0, shown as "1:30";
                                // minutes are not zero-padded, so 3660 shows "1:1".
                                double hours = Double.parseDouble(totalduration) / 3600;
                                double minutes = Double.parseDouble(totalduration) % 3600 / 60;
                                int totalhours = Integer.parseInt(String.valueOf(hours).split("\\.")[0]);
                                int totalminutes = Integer.parseInt(String.valueOf(minutes).split("\\.")[0]);
                                totalTimeText.setText(totalhours+":"+totalminutes);
                                // Both Draft and Planned display as "Planned" and differ only in
                                // colour (white vs orange). In-Transit displays as "Live". Any
                                // other status leaves the text from the layout unchanged.
                                if (routeStatus.equals("Draft")) {
                                    routeStatusText.setText("Planned");
                                    routeStatusText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                                } else if (routeStatus.equals("Planned")) {
                                    routeStatusText.setText("Planned");
                                   routeStatusText.setTextColor(getApplicationContext().getResources().getColor(R.color.ColorOrange));
                                } else if (routeStatus.equals("In-Transit")) {
                                    routeStatusText.setText("Live");
                                    routeStatusText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                                } else if (routeStatus.equals("Completed")) {
                                    routeStatusText.setText("Completed");
                                    routeStatusText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                                }

                                routeNameText.setText(routeName);
                                truckNameText.setText(truckNumber);
                                driverNameText.setText(driverName);
                                // totaldistance is in metres and is converted to miles, then
                                // truncated to a whole number. For example, 20000 m gives about
                                // 12.43, shown as "12".
                                double meter=Double.parseDouble(totaldistance);
                                double miles=meter*0.00062137119;
                                int totalmiles = Integer.parseInt(String.valueOf(miles).split("\\.")[0]);
                                totalDistanceText.setText(String.valueOf(totalmiles));
                                double seconds = Double.parseDouble(totalduration);
                                // toDays truncates, so 90000 seconds (25 hours) shows 1 day and
                                // anything under 86400 shows 0.
                                long days = TimeUnit.SECONDS.toDays((long) seconds);
                                totalDaysText.setText(String.valueOf(days));
                                String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
                                SimpleDateFormat simpleDateFormat;

                                simpleDateFormat = new SimpleDateFormat(inputPattern);
                                stopsAdapter.notifyDataSetChanged();
                            }
                        });

                        // Stops at the first matching route; any later routes with the same name
                        // are ignored.
                        break;
                    }
                }

                } catch (JSONException e) {
                // Parsing failures are rethrown unchecked, so bad or incomplete route JSON makes
                // the activity fail during creation rather than showing a partial screen.
                throw new RuntimeException(e);
            }
    }


    /**
     * Back runs the base handling and then finish(), which closes this screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * This override and the ones after it only call the base activity and add no behaviour of
     * their own.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
