/*
 * Shows the route day under way: onCreate reads the user and the cancel reasons from the local
 * database, builds the views and lists, and asks the server for the live routes. Route360Callback
 * handles that answer and fills the stop and order lists. selectCurrentStop loads the map scene
 * once and asks for the current stop's position; openRouting and openMap do nothing until
 * startCoords and unusedNote are both set. The static helpers post changes to the server, and
 * their callbacks end in alerts whose OK button either reloads the route or opens the route
 * history.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.MainActivity;
import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.MapScheme;
import com.here.sdk.mapview.MapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.OrderListAdapter;
import app.adapter.RouteStopAdapter;
import app.callbacks.ResetStopsClickListener;
import app.callbacks.Route360Callback;
import app.callbacks.Route360CancelRouteCallback;
import app.callbacks.Route360LiveCallback;
import app.callbacks.Route360StopChangeCallback;
import app.callbacks.RouteCallback;
import app.callbacks.OpenRouteHistoryClickListener;
import app.callbacks.RouteMapLoadCallback;
import app.callbacks.RouteRestartClickListener;
import app.callbacks.RouteSpinnerListener;
import app.callbacks.SaveStopSequenceClickListener;
import app.database.DatabaseHelper;
import app.model.ModelItem;
import app.model.OrderItem;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import recycler.RecyclerItemClickListener;

/**
 * The route day under way (its 360 view): the route's header, its stops in sequence on a map with
 * the current stop's distance and arrival time, and its orders. A stop's options deliver, load,
 * complete or remove it; an order's options cancel it or make and share its invoice; stops may be
 * reordered (with a reason), a stop added, and the day ended (route summary).
 */
public class Activity_Route360 extends RouteScreen {
    /**
     * The user id is appended to this query; DELIVERED_PRODUCTS_URL likewise ends ready for a
     * customer id.
     */
    public static final String LIVE_ROUTES_URL = "https://api.fleetserver.example/driverapi/api/v1/order/route/getalldriverplannedroute?Isliveroute=true&userid=";
    public static final String CANCEL_ORDER_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/cancelrouteorder";
    public static final String CANCEL_ROUTE_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/cancelroutestops";
    public static final String TRUCK_LOCATION_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/savetrucklocation";
    public static final String STOP_ETA_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/updatestopeta";
    public static final String DELIVERED_PRODUCTS_URL = "https://api.fleethub.example/fleetapi/api/v1/order/route/getliveroutecustomerdeliveredproducts?customerid=";
    /**
     * lookupCoordinates appends the encoded address and a key, then passes the whole URL through
     * ApiUrls.resolve.
     */
    public static final String GEOCODE_URL = "https://geocode.search.hereapi.com/v1/geocode?q=";
    /** The map scene's load state when it failed. */
    public static int defaultStatus = 0;

    public String routeId = "0";
    public AlertDialog loadingDialog;
    /** The planned route days as the server sent them, and the parts of this one. */
    public String routeJson = "[]";
    public JSONArray orderList = new JSONArray(), jrProducts = new JSONArray(), extraOrders = new JSONArray(),
            transfers = new JSONArray(), completedStops = new JSONArray(), stopsArray = new JSONArray();
    /** The live routes of the day's customers, as the deliver step read them. */
    public JSONArray routeDaysJson = new JSONArray();
    public String lastError = "[]";
    public String lastRouteName = "", warningMessage = "No orders to deliver";
    /** The route's total duration and distance as saved with a new stop sequence. */
    public String unusedMessage = "0", unusedStatus = "0", totalDistance = "0", totalDuration = "0";
    /** The stops in sequence, the destination last; the saved order to go back to; and the done ones. */
    public final ArrayList<ModelItem> routeItems = new ArrayList<>();
    public final ArrayList<ModelItem> activeStops = new ArrayList<>();
    public final ArrayList<ModelItem> finishedStops = new ArrayList<>();
    public RouteStopAdapter customerStopAdapter;
    public final ArrayList<OrderItem> orderItems = new ArrayList<>();
    public OrderListAdapter ordersAdapter;
    /** Set per bound stop row: whether it may be loaded, has a transfer out for delivery, and more. */
    public boolean flagOne, flagTwo, flagThree;
    /** True while a stop is neither completed nor cancelled (new stops may then be added). */
    public boolean flagFour;
    /** The distance of the stops already driven, in the server's unit. */
    public long lastUpdateTime = 0;
    public boolean isActive = true;
    /** True once the map scene has been loaded for the route. */
    public boolean routeStarted = false;
    /**
     * Both at 0.0 means no truck position, and the screens then start from the warehouse position
     * and the first route item instead.
     */
    public Double currentLatitude = 0.0, currentLongitude = 0.0;
    public final ArrayList<GeoCoordinates> geoPoints = new ArrayList<>();
    public final ArrayList<GeoCoordinates> defaultCoordinates = new ArrayList<>();
    public final ArrayList<GeoCoordinates> routePoints = new ArrayList<>();
    public ArrayList<GeoCoordinates> polylinePoints = new ArrayList<>();
    public final ArrayList<MapMarker> markers = new ArrayList<>();
    public MapView mapView;
    public MapScene mapScene;
    /** The truck's position and the current stop's position as "lat,lng", and its arrival time. */
    public String startCoords = "", unusedText = "", unusedNote = "", unusedTitle = "";
    /** The warehouse a deliver step starts from. */
    public String unusedLabel = "";
    /** The orders, stops and products of a cancel or deliver step. */
    public JSONArray unusedArray = new JSONArray(), unusedJson = new JSONArray(), pendingJson = new JSONArray(), stopsJson = new JSONArray();
    /** The reasons of the sequence change dialog, and the chosen one. */
    public final ArrayList<String> cancelReasons = new ArrayList<>();
    public String statusMessage = "";
    /** The cancel reasons (names and ids) of the cancel dialogs, and the chosen one. */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> pendingStopIds = new ArrayList<>();
    public String selectedCustomer = "";
    public AppCompatTextView routeNameText, routeStatusText, truckNameText, driverNameText, stopsCountText, totalTimeText,
            totalDistanceText, totalDaysText, stopNameText, stopAddressText, etaText, distanceText, fromLocationText, toLocationText;
    public ConstraintLayout stopInfoLayout;
    public Button saveSequenceButton;
    public RecyclerView stopsList, ordersList;
    /** The stop whose arrival time is shown. */
    public String currentStopId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_route360, "Route 360");
        loadingDialog = createLoadingDialog();

        SharedPreferences preferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        routeId = preferences.getString("RouteId_pref", "0");
        // The helper is closed in finally, so the database is released even when reading the user
        // or the reasons throws.
        DatabaseHelper db = new DatabaseHelper(this);
        SQLiteDatabase database = db.getReadableDatabase();
        try {
            readUser(database);
            Cursor reasons = database.rawQuery("select cancelreason_name from cancelreason ;", null);
            // The placeholder sits at index 0, so the real reasons start at 1; an empty table
            // leaves only the placeholder.
            cancelReasons.add("Choose Reason");
            // moveToFirst returns false on an empty cursor, so the do-while runs only when there
            // is at least one row.
            if (reasons.moveToFirst()) {
                do {
                    cancelReasons.add(reasons.getString(0));
                } while (reasons.moveToNext());
            }
            reasons.close();
        } finally {
            db.close();
        }

        routeNameText = findViewById(R.id.tr_RouteName_tv);
        routeStatusText = findViewById(R.id.tr_RouteStatus_tv);
        truckNameText = findViewById(R.id.tr_truckName_tv);
        driverNameText = findViewById(R.id.tr_DriverName_tv);
        stopsCountText = findViewById(R.id.rs_stopsCount_tv);
        totalTimeText = findViewById(R.id.rs_totalTime_tv);
        totalDistanceText = findViewById(R.id.rs_totalDistance_tv);
        totalDaysText = findViewById(R.id.rs_totalDays_tv);
        stopNameText = findViewById(R.id.r360_stopName_tv);
        stopAddressText = findViewById(R.id.r360_stopAddress_tv);
        etaText = findViewById(R.id.r360_eta_tv);
        distanceText = findViewById(R.id.r360_distance_tv);
        fromLocationText = findViewById(R.id.r360_fromLocation_tv);
        toLocationText = findViewById(R.id.r360_toLocation_tv);
        saveSequenceButton = findViewById(R.id.r360_saveSequence_btn);
        stopInfoLayout = findViewById(R.id.stopInfoLayout);
        mapView = findViewById(R.id.map_view);
        // MapView needs the activity's lifecycle calls: onCreate is forwarded here, and onResume,
        // onPause and onDestroy are forwarded below.
        mapView.onCreate(savedInstanceState);
        mapScene = mapView.getMapScene();
        // A tap anywhere on the map opens the map screen, which does nothing until the current
        // stop's coordinates are known.
        mapView.getGestures().setTapListener(point -> openMap());

        stopsList = findViewById(R.id.rc_CustomerLoc);
        // Besides the stop list, the adapter is given the save button and the from and to labels.
        customerStopAdapter = new RouteStopAdapter(routeItems, saveSequenceButton, fromLocationText, toLocationText);
        setUpList(stopsList, customerStopAdapter);
        stopsList.addOnItemTouchListener(new RecyclerItemClickListener(this, stopsList, new RowActionListener(this)));
        // Dragging rows reorders them through StopReorderCallback on the same adapter; the new
        // order is saved through showSequenceDialog.
        new ItemTouchHelper(new StopReorderCallback(customerStopAdapter)).attachToRecyclerView(stopsList);

        ordersList = findViewById(R.id.ordersRV);
        ordersAdapter = new OrderListAdapter(orderItems);
        setUpList(ordersList, ordersAdapter);
        ordersList.addOnItemTouchListener(new RecyclerItemClickListener(this, ordersList, new RouteOrderRowCallback(this)));

        // The stops and orders lists share one area, and only one of them is visible at a time.
        findViewById(R.id.btnStops).setOnClickListener(v -> {
            stopsList.setVisibility(View.VISIBLE);
            ordersList.setVisibility(View.GONE);
        });
        findViewById(R.id.btnOrders).setOnClickListener(v -> {
            ordersList.setVisibility(View.VISIBLE);
            stopsList.setVisibility(View.GONE);
            // The orders are redrawn each time they are shown, because their list may have changed
            // while it was hidden.
            ordersAdapter.notifyDataSetChanged();
        });
        saveSequenceButton.setOnClickListener(v -> showSequenceDialog());
        stopInfoLayout.setOnClickListener(v -> openRouting());
        // Starts without extras; the add-stop screen reads the route id from the same preferences.
        findViewById(R.id.r360_addStop_btn).setOnClickListener(v -> startActivity(new Intent(this, Activity_AddStopBK.class)));
        findViewById(R.id.r360_eod_btn).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "EOD");
            bundle.putString("routename", routeNameText.getText().toString());
            Intent intent = new Intent(this, Activity_RouteSummary.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        loadingDialog.show();
        try {
            // The whole screen loads from this one request, and Route360Callback takes the answer.
            ApiRequests.getWithToken(LIVE_ROUTES_URL + userId, token, new Route360Callback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reason and comments of a new stop order; Reset puts the saved order back.
     */
    public final void showSequenceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.activity_route_cancelalert, null);
        builder.setView(view);
        // Because it cannot be cancelled, the dialog closes only through Save or the close image,
        // and the close image puts the saved order back.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        ((AppCompatTextView) view.findViewById(R.id.popup_title)).setText("Change Stop Sequence");
        AppCompatSpinner reasonSpinner = view.findViewById(R.id.cancelReason_sp);
        // Uses cancelReasons with its "Choose Reason" placeholder at 0.
        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, cancelReasons);
        reasonAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(new RouteSpinnerListener(this));
        AppCompatButton submit = view.findViewById(R.id.btn_submit);
        submit.setText("Save");
        submit.setOnClickListener(new SaveStopSequenceClickListener(this, dialog, (AppCompatEditText) view.findViewById(R.id.edit_query_des)));
        view.findViewById(R.id.close_img).setOnClickListener(new ResetStopsClickListener(this, dialog));
    }

    /**
     * The coordinates of an address as the geocoder finds them (its first item), or null.
     */
    public final GeoCoordinates lookupCoordinates(String address) {
        try {
            // A new client is built per call with one-minute timeouts; execute() blocks, so this
            // must not run on the main thread.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).build();
            Request request = new Request.Builder().url(ApiUrls.resolve(GEOCODE_URL + URLEncoder.encode(address, "UTF-8") + "&apiKey=YOUR_HERE_API_KEY")).build();
            String body = client.newCall(request).execute().body().string();
            JSONArray items = new JSONObject(body).getJSONArray("items");
            // No match returns null rather than throwing; callers either skip the point or use
            // (0,0).
            if (items.length() == 0) {
                return null;
            }
            JSONObject position = items.getJSONObject(0).getJSONObject("position");
            // Only the first item is used, however many matches come back.
            return new GeoCoordinates(position.getDouble("lat"), position.getDouble("lng"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds a stop's position to the points the map's route goes through.
     */
    public final void geocodeAddress(Context context, String address) {
        // Blocks on the network like lookupCoordinates; an address that is not found adds no
        // point, so geoPoints can hold fewer entries than there are stops.
        GeoCoordinates coordinates = lookupCoordinates(address);
        if (coordinates != null) {
            geoPoints.add(coordinates);
        }
    }

    /**
     * The position of an address; the first one found (the warehouse) is where the map opens.
     */
    public final LatLng geocodeAndRecord(Context context, String address) {
        GeoCoordinates coordinates = lookupCoordinates(address);
        if (coordinates == null) {
            // (0,0) marks a failed lookup, and a failure is never recorded as the default
            // position.
            return new LatLng(0, 0);
        }
        // Only the first successful lookup is kept, so later lookups never move where the map
        // opens.
        if (defaultCoordinates.isEmpty()) {
            defaultCoordinates.add(coordinates);
        }
        return new LatLng(coordinates.latitude, coordinates.longitude);
    }

    /**
     * The first stop neither completed nor cancelled becomes the current stop: its name and
     * address are shown, and its distance and arrival time asked for (RouteCallback). The map
     * scene is loaded the first time.
     */
    public final void selectCurrentStop() {
        // routeStarted makes the scene load once; it also waits for both point lists, so a call
        // made while either is empty leaves the loading to a later call.
        if (!routeStarted && !geoPoints.isEmpty() && !defaultCoordinates.isEmpty()) {
            routeStarted = true;
            mapScene.loadScene(MapScheme.NORMAL_DAY, new RouteMapLoadCallback(this));
        }
        for (ModelItem stop : routeItems) {
            // The current stop is the first in routeItems order whose type is not "1" and which is
            // not flagged; if none qualifies, the stop already shown stays as it is.
            if (!stop.type.equals("1") && !stop.flagged) {
                // The stop's date field is used as its id, its id field is shown as the name, and
                // its name field is shown as the address.
                currentStopId = stop.date;
                stopNameText.setText(stop.id);
                stopAddressText.setText(stop.name);
                // The warehouse position fills startCoords only when nothing is set yet; a known
                // truck position always overrides it, so 51.5 and 0.0 give "51.5,0.0".
                if (startCoords.isEmpty() && !defaultCoordinates.isEmpty()) {
                    startCoords = defaultCoordinates.get(0).latitude + "," + defaultCoordinates.get(0).longitude;
                }
                // The Doubles unbox for the comparison, and a position of exactly 0,0 counts as
                // unknown.
                if (currentLatitude != 0 || currentLongitude != 0) {
                    startCoords = currentLatitude + "," + currentLongitude;
                }
                try {
                    ApiRequests.geocode(stop.name, new RouteCallback(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first matching stop is looked up; returning here ends the loop.
                return;
            }
        }
    }

    /**
     * The way from the truck (startCoords) to the current stop (unusedNote) on the routing map,
     * once the stop's distance has been asked for; its guidance leads back to this screen.
     */
    public final void openRouting() {
        // Returns quietly until both strings are set, so a tap made before the stop lookup answers
        // does nothing.
        if (startCoords.isEmpty() || unusedNote.isEmpty()) {
            return;
        }
        // Both strings must be "lat,lng"; a missing comma or a value that is not a number throws
        // during parsing below.
        String[] from = startCoords.split(","), to = unusedNote.split(",");
        Gson gson = new Gson();
        Intent intent = new Intent(this, RoutingActivity.class);
        // With no truck position, the origin is the first route item's id field, so routeItems
        // must not be empty here.
        intent.putExtra("origin", currentLatitude != 0 || currentLongitude != 0 ? "Current location" : routeItems.get(0).id);
        intent.putExtra("destination", stopNameText.getText().toString());
        intent.putExtra("currentLocation", gson.toJson(new GeoCoordinates(Double.parseDouble(from[0]), Double.parseDouble(from[1]))));
        intent.putExtra("destinationLocation", gson.toJson(new GeoCoordinates(Double.parseDouble(to[0]), Double.parseDouble(to[1]))));
        // The waypoint list is empty, so the route runs straight from the origin to the current
        // stop.
        intent.putStringArrayListExtra("waypoints", new ArrayList<>());
        startActivity(intent);
    }

    /**
     * The same way on the map screen (pickup and drop-off, tracking, navigation), opened by a tap on
     * the map.
     */
    public final void openMap() {
        if (startCoords.isEmpty() || unusedNote.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Startaddress", startCoords);
        intent.putExtra("Endaddress", unusedNote);
        // Without a truck position this uses item 0's name field, whereas openRouting uses its id
        // field.
        intent.putExtra("startaddress", currentLatitude != 0 || currentLongitude != 0 ? "Current location" : routeItems.get(0).name);
        intent.putExtra("endaddress", stopAddressText.getText().toString());
        startActivity(intent);
    }

    /**
     * The current stop's arrival time, shown and sent to the server.
     */
    public final void syncArrivalTime(String arrivalTime, String stopId) {
        unusedTitle = arrivalTime;
        // An empty stopId falls back to the current stop's id.
        updateStopEta(arrivalTime, stopId.isEmpty() ? currentStopId : stopId);
    }

    /**
     * Sends a stop's expected arrival.
     */
    public final void updateStopEta(String arrivalTime, String stopId) {
        JSONObject body = new JSONObject();
        try {
            body.put("routedayid", routeId);
            body.put("stopid", stopId);
            body.put("expecteddeliveryon", arrivalTime);
            // An error while building or starting the request is only printed.
            ApiRequests.postJsonWithToken(STOP_ETA_URL, body.toString(), token, new ParseResponseCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a long text in parts of 3000 characters.
     */
    public final void logRouteResponse(String text, String tag) {
        // Splits by recursion, so a 7000-character text is logged as 3000, then 3000, then 1000
        // characters, in that order.
        if (text.length() > 3000) {
            android.util.Log.i(tag, text.substring(0, 3000));
            logRouteResponse(text.substring(3000), tag);
        } else {
            android.util.Log.i(tag, text);
        }
    }

    /**
     * Forgets the route before the screen starts again.
     */
    public final void resetRoute() {
        // Only the lists are cleared; routeStarted, startCoords and the other fields keep their
        // values.
        routeItems.clear();
        activeStops.clear();
        finishedStops.clear();
        orderItems.clear();
        geoPoints.clear();
        defaultCoordinates.clear();
        markers.clear();
    }

    /**
     * Releases the map engine before the screen is left for good.
     */
    public final void disposeHereSdk() {
        // Disposing and then clearing the shared instance means a later screen cannot pick up a
        // disposed engine, and a second call does nothing.
        SDKNativeEngine engine = SDKNativeEngine.getSharedInstance();
        if (engine != null) {
            engine.dispose();
            SDKNativeEngine.setSharedInstance(null);
        }
    }

    /**
     * Sends the truck's position.
     */
    public static void saveTruckLocation(Activity_Route360 route, String json) {
        try {
            ApiRequests.postJsonWithToken(TRUCK_LOCATION_URL, json, route.token, new ParseResponseCallback(route));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels an order of the route (with its stop when it is the stop's last); the answer's
     * message is shown and the route reloaded.
     */
    public static void cancelOrder(Activity_Route360 route, JSONObject json) {
        // The dialog is shown before the post, and Route360StopChangeCallback handles the answer.
        route.loadingDialog.show();
        try {
            ApiRequests.postJsonWithToken(CANCEL_ORDER_URL, json.toString(), route.token, new Route360StopChangeCallback(route));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the route's remaining stops and orders.
     */
    public static void cancelroute(Activity_Route360 route, JSONObject json) {
        route.loadingDialog.show();
        try {
            ApiRequests.postJsonWithToken(CANCEL_ROUTE_URL, json.toString(), route.token, new Route360CancelRouteCallback(route));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads what the route has delivered to a customer, for the customer's deliver step
     * (Route360LiveCallback keeps it).
     */
    public static void loadDeliveredProducts(Activity_Route360 route, String routeDayId, String customerId) {
        route.loadingDialog.show();
        try {
            // Both the customer id and the route day id go in the query string.
            ApiRequests.getWithToken(DELIVERED_PRODUCTS_URL + customerId + "&routedayid=" + routeDayId, route.token, new Route360LiveCallback(route));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the route invoice for a stop's customer.
     */
    public static void createInvoice(Activity_Route360 route, String routeDayId, String customerId, String customerName, boolean fromRoute) {
        Bundle bundle = new Bundle();
        // fromRoute true is sent as "1", false as "0"; the order id is always "0".
        bundle.putString("In_Flag", fromRoute ? "1" : "0");
        bundle.putString("In_OrderID", "0");
        bundle.putString("cusname", customerName);
        bundle.putString("routedayid", routeDayId);
        bundle.putString("customerid", customerId);
        Intent intent = new Intent(route, Activity_CreateInvoiceRoute.class);
        intent.putExtras(bundle);
        route.startActivity(intent);
    }

    /**
     * The server's message; OK loads the route again.
     */
    public static void showMessage(Activity_Route360 route, String message) {
        // showAlert comes from the base screen, and the OK button's listener is replaced so that
        // OK reloads the route.
        AlertDialog dialog = showAlert(route, message);
        dialog.findViewById(R.id.btn_Okalrt).setOnClickListener(new RouteRestartClickListener(route, dialog));
    }

    /**
     * The server's message after a change of the route; OK loads the route again.
     */
    public static void showSuccessAlert(Activity_Route360 route, String message) {
        // Shows the same dialog as showMessage; the two differ only in name for their callers.
        showMessage(route, message);
    }

    /**
     * The server's message after the route was cancelled; OK opens the routes.
     */
    public static void showPaymentAlert(Activity_Route360 route, String message) {
        AlertDialog dialog = showAlert(route, message);
        dialog.findViewById(R.id.btn_Okalrt).setOnClickListener(new OpenRouteHistoryClickListener(route, dialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        // isActive is true only between onResume and onPause.
        isActive = true;
        mapView.onResume();
    }

    @Override
    public void onPause() {
        isActive = false;
        // The map is paused before super.onPause, mirroring onResume, where it resumes after
        // super.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the activity itself.
        mapView.onDestroy();
        super.onDestroy();
    }
}
