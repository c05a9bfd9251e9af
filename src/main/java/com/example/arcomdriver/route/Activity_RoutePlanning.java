/*
 * Shows the route day's drafted orders and stops, and saves the stops the driver ticks. onCreate
 * wires two tabs that swap one area between an orders list and a stops list, then sends the origin
 * and drafted-orders requests. Their callbacks are handed the screen, whose public lists and
 * adapters they can fill. PlanningStopAdapter writes each tick straight into stopList, and
 * saveStops reads those flags. An ItemModel is used as a stop: subtitle is the id, key the name,
 * title the address, code the type, note the sequence and enabled whether it is the destination.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.OrdersAdapter;
import app.callbacks.RoutePlanningOrdersCallback;
import app.callbacks.RoutePlanningResponseCallback;
import app.callbacks.RoutePlanningOriginCallback;
import app.model.ItemModel;
import app.model.Order;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Route planning after the start-of-day inspection: the route day's drafted orders and its stops,
 * the route's origin first. The driver ticks the stops to run today (Add Stop adds one), and Next
 * saves them and opens the loading screen.
 */
public class Activity_RoutePlanning extends RouteScreen {
    /**
     * Endpoint that saveStops posts the ticked stops to.
     */
    public static final String SAVE_STOPS_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/saveplannedstops";

    /**
     * Shown before the two requests in onCreate.
     */
    public AlertDialog dialogMode;
    /**
     * Kept so getRouteStatus can read the stored route status later.
     */
    public SharedPreferences preferences;
    public String routeDayId = "0";
    /** The route's start location (a warehouse or a new location) and whether it is a new one. */
    public String routeLocationId = "";
    public boolean isNewLocation = false;
    public String allOrders = "";
    public String planningJson = "", planningArrayJson = "[]";
    /**
     * Shared with ordersAdapter, so filling it and notifying updates the orders tab.
     */
    public final ArrayList<Order> orders = new ArrayList<>();
    public OrdersAdapter ordersAdapter;
    /**
     * Shared with stopAdapter; the tick state of each item decides what saveStops sends.
     */
    public final ArrayList<ItemModel> stopList = new ArrayList<>();
    public PlanningStopAdapter stopAdapter;
    /** 1 until the first drafted stop has been numbered after the origin. */
    public int stopSequence = 1;
    public int selectedIndex = 0;
    public AppCompatTextView routeNameView, statusView, driverNameView, itemCountView, totalItemsView;
    public RecyclerView ordersList, stopsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_route_planning, "Route Planning");
        dialogMode = createLoadingDialog();
        readUser();
        preferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        routeDayId = preferences.getString("RouteId_pref", "0");

        routeNameView = findViewById(R.id.rp_routeName_tv);
        statusView = findViewById(R.id.rp_routeStatus_tv);
        driverNameView = findViewById(R.id.rp_driverName_tv);
        itemCountView = findViewById(R.id.rp_itemCount_tv);
        totalItemsView = findViewById(R.id.rp_totalItems_tv);
        ordersList = findViewById(R.id.rp_orders_rv);
        stopsList = findViewById(R.id.rp_stops_rv);

        ordersAdapter = new OrdersAdapter(orders);
        setUpList(ordersList, ordersAdapter);
        stopAdapter = new PlanningStopAdapter(stopList);
        setUpList(stopsList, stopAdapter);

        // The orders tab refreshes its adapter each time it is shown; the stops tab does not.
        findViewById(R.id.btnOrders).setOnClickListener(view -> {
            ordersList.setVisibility(View.VISIBLE);
            stopsList.setVisibility(View.GONE);
            ordersAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.btnStops).setOnClickListener(view -> {
            ordersList.setVisibility(View.GONE);
            stopsList.setVisibility(View.VISIBLE);
        });
        // Opens the add-stop screen; no result is read back here.
        findViewById(R.id.rp_addStop_btn).setOnClickListener(view -> startActivity(new Intent(this, Activity_AddStopPlanningBK.class)));
        findViewById(R.id.rp_next_btn).setOnClickListener(view -> saveStops());

        // The origin comes first (RoutePlanningOriginCallback then asks for the drafted stops);
        // the drafted orders fill the header and the orders list.
        dialogMode.show();
        try {
            // ORIGIN_URL with the route day id added at the end, so id "42" asks for that route
            // day's origin.
            ApiRequests.getWithToken(Activity_RouteHistory.ORIGIN_URL + routeDayId, token, new RoutePlanningOriginCallback(this, routeDayId));
            // Both requests share one try, so an IOException from the first means the second is
            // never sent.
            ApiRequests.getDraftedRouteOrdersSod(routeDayId, token, new RoutePlanningOrdersCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The route's status as the history screen stored it for the chosen route.
     */
    public static String getRouteStatus(Activity_RoutePlanning planning) {
        // When the key is absent this returns "N/A" rather than null; when it is present, the
        // stored value is returned.
        return planning.preferences.contains("RouteStatus_pref") ? planning.preferences.getString("RouteStatus_pref", null) : "N/A";
    }

    /**
     * Posts the ticked stops in their order; the answer (StopSaveRunnable) opens the loading
     * screen. Without a ticked stop nothing is sent.
     */
    public final void saveStops() {
        JSONArray stops = new JSONArray();
        // One timestamp is taken before the loop, so every stop gets the same expectedDeliveryOn.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        try {
            for (ItemModel stop : stopList) {
                // Only ticked stops are sent, in the list's order.
                if (!stop.selected) {
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("routeDayID", routeDayId);
                // The same id is sent as both stopID and stopNameID.
                object.put("stopID", stop.subtitle);
                object.put("stopNameID", stop.subtitle);
                object.put("stopName", stop.key);
                object.put("address", stop.title);
                object.put("type", stop.code);
                // The sequence is sent as the text stored in note.
                object.put("sequence", stop.note);
                object.put("isDestination", stop.enabled);
                object.put("expectedDeliveryOn", now);
                stops.put(object);
            }
            // With nothing ticked, only a toast is shown; no progress and no request.
            if (stops.length() == 0) {
                Toast.makeText(this, "Select the stops of the route", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject body = new JSONObject();
            body.put("routeDayID", routeDayId);
            body.put("stops", stops);
            // The progress is shown only once the body is complete, just before the post.
            AppUtils.getInstance().showProgress(this);
            ApiRequests.postJsonWithToken(SAVE_STOPS_URL, body.toString(), token, new RoutePlanningResponseCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The planned stops in sequence, each with a box that picks it for the day.
     */
    public static final class PlanningStopAdapter extends RecyclerView.Adapter<PlanningStopAdapter.StopHolder> {
        /**
         * The activity's own list, not a copy, so ticks reach saveStops directly.
         */
        public final ArrayList<ItemModel> stops;

        public PlanningStopAdapter(ArrayList<ItemModel> stops) {
            this.stops = stops;
        }

        public static final class StopHolder extends RecyclerView.ViewHolder {
            public final CheckBox select;
            public final AppCompatTextView sequence, name, address, type;

            public StopHolder(View view) {
                super(view);
                select = view.findViewById(R.id.ps_select_chk);
                sequence = view.findViewById(R.id.ps_sequence_tv);
                name = view.findViewById(R.id.ps_name_tv);
                address = view.findViewById(R.id.ps_address_tv);
                type = view.findViewById(R.id.ps_type_tv);
            }
        }

        @Override
        public StopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new StopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_planning_stop, parent, false));
        }

        @Override
        public void onBindViewHolder(StopHolder holder, int position) {
            ItemModel stop = stops.get(position);
            holder.sequence.setText(stop.note);
            holder.name.setText(stop.key);
            holder.address.setText(stop.title);
            holder.type.setText(stop.code);
            // Removing the old listener first stops setChecked from firing the recycled holder's
            // previous listener and writing into the list during binding.
            holder.select.setOnCheckedChangeListener(null);
            holder.select.setChecked(stop.selected);
            // Reads the holder's position at click time rather than the bound one, so a tick
            // reaches the right stop after rows move.
            holder.select.setOnCheckedChangeListener((button, checked) -> stops.get(holder.getAdapterPosition()).selected = checked);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it changes whenever the callbacks add stops.
            return stops.size();
        }
    }
}
