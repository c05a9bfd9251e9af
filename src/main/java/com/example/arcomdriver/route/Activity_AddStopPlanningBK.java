package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapScheme;
import com.here.sdk.mapview.MapView;
import com.here.sdk.routing.RoutingEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.callbacks.AddStopCallback2;
import app.callbacks.AddStopPlanningCallback;
import app.callbacks.AddStopPlanningCallback2;
import app.callbacks.AddStopPlanningCallback3;
import app.callbacks.AddStopPlanningCallback4;
import app.callbacks.AddStopPlanningResponseCallback;
import app.callbacks.AddStopPlanningResponseCallback2;
import app.callbacks.MapLongPressListener2;
import app.callbacks.WarehouseListCallback;
import app.database.DatabaseHelper;
import app.model.ItemModel;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;

/**
 * Adds a stop to a planned route (from Route Planning): a typed address (or a long-pressed map
 * point), a saved stop, a customer or a warehouse, after the stop chosen in "Add after". Add Stop
 * sends it; the answer asks the routing engine for the leg from the stop before, puts the stop in
 * the list, sends the renumbered list and goes back to Route Planning.
 */
public class Activity_AddStopPlanningBK extends BaseActivity {
    public static final String BASE = Activity_AddStopBK.BASE;
    public static final String ADD_STOP_URL = BASE + "addstop";
    public static final String UPDATE_ROUTE_URL = BASE + "updateroutelist";
    public static final String SAVE_SEQUENCE_URL = BASE + "savestopsequence";
    /** The list position Route Planning opens at after a stop was added. */
    public static int DEFAULT_POSITION = 0;

    public Activity activity;
    public Context context;
    public String token, userId;
    public String routeId = "0";
    public boolean initialized = false;
    /** 0 a typed address, 1 a saved stop, 2 a customer, 3 a warehouse. */
    public int addStopMode = 0;
    public int cameraMoveState = 0, unusedCounter = 0;
    public int selectedCategoryIndex = 0, selectedCustomerIndex = 0, selectedStopIndex = 0;
    public int durationSeconds = 0, newDurationSeconds = 0, nextSequence = 0;
    public String nextStopId = "0", biasLocation = "", verificationStatus = "0";
    public String customerName = "", addedStopId = "", warehouseId = "";
    public String newDateTime = "", newDistance = "0", newDuration = "0";
    public String totalDistance = "0", totalDuration = "0";

    /** Saved stops (placeholder first) and stop categories. */
    public ArrayList<String> existingStopNames = new ArrayList<>(), stopIds = new ArrayList<>(), existingAddresses = new ArrayList<>();
    public ArrayList<String> stopSearchLabels = new ArrayList<>();
    public ArrayList<Integer> stopSearchIds = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>(), categoryIds = new ArrayList<>();
    /** Customers or warehouses for the chooser. */
    public ArrayList<String> customerNames = new ArrayList<>(), customerIds = new ArrayList<>(), customerAddresses = new ArrayList<>();
    public ArrayList<String> customerSearchLabels = new ArrayList<>();
    public ArrayList<Integer> customerSearchIds = new ArrayList<>();
    public ArrayList<String> warehouseNames = new ArrayList<>(), warehouseIds = new ArrayList<>(), warehouseAddresses = new ArrayList<>();
    public ArrayList<String> searchWarehouseNames = new ArrayList<>();
    public ArrayList<Integer> searchWarehousePositions = new ArrayList<>();
    /** The planned route's stops, and the "Add after" choices. */
    public final ArrayList<ItemModel> stopItems = new ArrayList<>();
    public final ArrayList<String> stopIdList = new ArrayList<>(), stopLabels = new ArrayList<>(), stopDetails = new ArrayList<>();
    public RecyclerView.Adapter<?> stopListAdapter;

    public AlertDialog loadingDialog, progressDialog;
    public AutoCompleteTextView stopAutocomplete;
    public AppCompatEditText zipcodeField, stopNameEdit;
    public AppCompatTextView verifyTextView;
    public Spinner categorySpinner, customerSpinner, stopSpinner, addNextSpinner;
    public RecyclerView stopsList;
    public MapView mapView;
    public MapMarker marker;
    public RoutingEngine routingEngine;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        View v = LayoutInflater.from(this).inflate(R.layout.activity_add_stop, null, false);
        contentLayout.addView(v, 0);
        titleText.setText("Add Stop");
        backButton.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        progressDialog = loadingDialog;

        DatabaseHelper db = new DatabaseHelper(this);
        SQLiteDatabase dbRead = db.getReadableDatabase();
        try (Cursor cursor = dbRead.rawQuery("select * from user ;", null)) {
            if (cursor.moveToFirst()) {
                userId = cursor.getString(cursor.getColumnIndex("user_id"));
                token = cursor.getString(cursor.getColumnIndex("token"));
            }
        } finally {
            db.close();
        }
        SharedPreferences preferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        routeId = preferences.getString("RouteId_pref", "0");

        stopAutocomplete = findViewById(R.id.as_address_et);
        stopAutocomplete.setThreshold(1);
        zipcodeField = findViewById(R.id.as_zip_et);
        stopNameEdit = findViewById(R.id.as_stopName_et);
        verifyTextView = findViewById(R.id.as_verify_tv);
        categorySpinner = findViewById(R.id.as_category_sp);
        customerSpinner = findViewById(R.id.as_customer_sp);
        stopSpinner = findViewById(R.id.as_stop_sp);
        addNextSpinner = findViewById(R.id.as_next_sp);
        stopsList = findViewById(R.id.as_stops_rv);
        stopListAdapter = new Activity_RoutePlanning.PlanningStopAdapter(stopItems);
        stopsList.setLayoutManager(new LinearLayoutManager(this));
        stopsList.addItemDecoration(new ItemSpacingDecoration(this));
        stopsList.setAdapter(stopListAdapter);

        mapView = findViewById(R.id.as_map_view);
        mapView.onCreate(savedInstanceState);
        try {
            routingEngine = new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.getMessage());
        }
        mapView.getGestures().setLongPressListener(new MapLongPressListener2(this, mapView));

        RadioGroup types = findViewById(R.id.as_type_rg);
        types.setOnCheckedChangeListener((group, checkedId) -> setMode(checkedId));
        findViewById(R.id.as_search_btn).setOnClickListener(view -> lookupAddress(this));
        findViewById(R.id.as_verify_btn).setOnClickListener(view -> verifyAddress());
        findViewById(R.id.as_add_btn).setOnClickListener(view -> addStop());

        loadingDialog.show();
        try {
            ApiRequests.getWithToken(Activity_AddStopBK.STOPS_URL + "?routedayid=" + routeId, token, new AddStopPlanningCallback2(this));
            // The warehouses come first; their answer then asks for the plan's stops.
            ApiRequests.getWithToken(Activity_AddStopBK.WAREHOUSES_URL, token, new WarehouseListCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    public void setMode(int checkedId) {
        verificationStatus = "0";
        verifyTextView.setText("Not Verified");
        stopSpinner.setVisibility(View.GONE);
        customerSpinner.setVisibility(View.GONE);
        selectedCustomerIndex = 0;
        try {
            if (checkedId == R.id.as_stop_rb) {
                addStopMode = 1;
                stopSpinner.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.as_customer_rb) {
                addStopMode = 2;
                customerSpinner.setVisibility(View.VISIBLE);
                ApiRequests.getWithToken(Activity_AddStopBK.CUSTOMERS_URL, token, new AddStopPlanningCallback3(this));
            } else if (checkedId == R.id.as_warehouse_rb) {
                addStopMode = 3;
                customerSpinner.setVisibility(View.VISIBLE);
                ApiRequests.getWithToken(Activity_AddStopBK.WAREHOUSES_URL, token, new WarehouseListCallback(this));
            } else {
                addStopMode = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void verifyAddress() {
        String address = stopAutocomplete.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(this, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            JSONObject addr = new JSONObject();
            addr.put("regionCode", "US");
            addr.put("addressLines", new JSONArray().put(address));
            body.put("address", addr);
            AppUtils.getInstance().showProgress(this);
            ApiRequests.validateAddress(body.toString(), new AddStopCallback2(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /** Checks the form and sends the new stop; the rest (routing, list) follows the answer. */
    public void addStop() {
        String address = stopAutocomplete.getText().toString().trim();
        String name = stopNameEdit.getText() == null ? "" : stopNameEdit.getText().toString().trim();
        String id = "";
        String type = "stop";
        if (addStopMode == 1) {
            if (selectedStopIndex == 0) {
                Toast.makeText(this, "Select the stop", Toast.LENGTH_SHORT).show();
                return;
            }
            name = existingStopNames.get(selectedStopIndex);
            id = stopIds.get(selectedStopIndex);
        } else if (addStopMode == 2 || addStopMode == 3) {
            if (selectedCustomerIndex == 0 && customerNames.size() > 0 && customerNames.get(0).startsWith("Choose")
                    || customerNames.isEmpty()) {
                Toast.makeText(this, addStopMode == 2 ? "Select the customer" : "Select the warehouse", Toast.LENGTH_SHORT).show();
                return;
            }
            name = customerNames.get(selectedCustomerIndex);
            id = customerIds.get(selectedCustomerIndex);
            type = addStopMode == 2 ? "customer" : "warehouse";
        }
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter the stop name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(this, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("0".equals(nextStopId)) {
            Toast.makeText(this, "Select the stop to add after", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("routeDayID", routeId);
            body.put("stopName", name);
            body.put("address", address);
            body.put("zipcode", zipcodeField.getText() == null ? "" : zipcodeField.getText().toString());
            body.put("type", type);
            body.put("stopID", id);
            body.put("categoryID", selectedCategoryIndex < categoryIds.size() ? categoryIds.get(selectedCategoryIndex) : "0");
            body.put("isAddressVerified", verificationStatus);
            body.put("createdBy", userId);
            AppUtils.getInstance().showProgress(this);
            // The callback's "customerId" is what the new stop's position is looked up by.
            ApiRequests.postJsonWithToken(ADD_STOP_URL, body.toString(), token, new AddStopPlanningCallback(this, id, address, name));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /** Looks up the typed address (zip code, map). */
    public static void lookupAddress(Activity_AddStopPlanningBK activity) {
        String address = activity.stopAutocomplete.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(activity, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ApiRequests.geocode(Activity_AddStopBK.encode(address), new AddStopPlanningResponseCallback2(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String geocodeAddress(Activity_AddStopPlanningBK activity, String address) {
        return RouteGeocoder.coordinates(address);
    }

    /** "lat,lng" of a customer's, warehouse's or saved stop's address by its id, else of the text. */
    public static String getCoordinatesFromAddress(Activity_AddStopPlanningBK activity, String key) {
        int i = activity.customerIds.indexOf(key);
        if (i >= 0 && i < activity.customerAddresses.size()) {
            return RouteGeocoder.coordinates(activity.customerAddresses.get(i));
        }
        i = activity.stopIds.indexOf(key);
        if (i >= 0 && i < activity.existingAddresses.size()) {
            return RouteGeocoder.coordinates(activity.existingAddresses.get(i));
        }
        return RouteGeocoder.coordinates(key);
    }

    /** Sends the renumbered route list; the answer goes back to Route Planning. */
    public static void updateRouteList(Activity_AddStopPlanningBK activity, String json) {
        post(activity, UPDATE_ROUTE_URL, json);
    }

    public static void saveStopSequence(Activity_AddStopPlanningBK activity, String json) {
        post(activity, SAVE_SEQUENCE_URL, json);
    }

    static void post(Activity_AddStopPlanningBK activity, String url, String json) {
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.postJsonWithToken(url, json, activity.token, new AddStopPlanningResponseCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadMapScene(double latitude, double longitude) {
        mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, mapError -> {
            if (mapError == null) {
                mapView.getCamera().lookAt(new GeoCoordinates(latitude, longitude), new MapMeasure(MapMeasure.Kind.DISTANCE, 5000));
            }
        });
    }

    public void showMarker(GeoCoordinates coordinates) {
        if (marker != null) {
            mapView.getMapScene().removeMapMarker(marker);
        }
        marker = new MapMarker(coordinates, MapImageFactory.fromResource(getResources(), R.drawable.green_dot));
        mapView.getMapScene().addMapMarker(marker);
    }

    public void disposeSdk() {
        SDKNativeEngine engine = SDKNativeEngine.getSharedInstance();
        if (engine != null) {
            engine.dispose();
            SDKNativeEngine.setSharedInstance(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
