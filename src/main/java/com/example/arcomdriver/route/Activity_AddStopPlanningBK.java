/*
 * Builds the same add-stop form as the live screen, but for the planned route whose id is read
 * from preferences. onCreate asks for the saved stops and the warehouses. The radio group sets
 * addStopMode, which decides where addStop takes the name and id from. addStop hands that id to
 * AddStopPlanningCallback, and the static helpers later post the route list or the sequence
 * through one shared post method. getCoordinatesFromAddress turns an id into coordinates by
 * searching the customer lists, then the saved-stop lists, then by treating the key as an address.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapview.MapMarker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.callbacks.AddStopPlanningAddressVerifyCallback;
import app.callbacks.AddStopPlanningCallback;
import app.callbacks.AddStopPlanningStopListCallback;
import app.callbacks.AddStopPlanningCustomersCallback;
import app.callbacks.AddStopPlanningRouteStopsCallback;
import app.callbacks.AddStopPlanningResponseCallback;
import app.callbacks.AddStopPlanningAddressLookupCallback;
import app.callbacks.AddStopPlanningMapLongPressListener;
import app.callbacks.WarehouseListCallback;
import app.model.ItemModel;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Adds a stop to a planned route (from Route Planning): a typed address (or a long-pressed map
 * point), a saved stop, a customer or a warehouse, after the stop chosen in "Add after". Add Stop
 * sends it; the answer asks the routing engine for the leg from the stop before, puts the stop in
 * the list, sends the renumbered list and goes back to Route Planning.
 */
public class Activity_AddStopPlanningBK extends AddStopScreen {
    /**
     * Takes the live screen's BASE, so both screens send to the same service.
     */
    public static final String BASE = Activity_AddStopBK.BASE;
    public static final String ADD_STOP_URL = BASE + "addstop";
    public static final String UPDATE_ROUTE_URL = BASE + "updateroutelist";
    public static final String SAVE_SEQUENCE_URL = BASE + "savestopsequence";
    /** The list position Route Planning opens at after a stop was added. */
    public static int DEFAULT_POSITION = 0;

    public String routeId = "0";
    /**
     * Set only after the requests have started, so a callback that answers while onCreate is still
     * running sees false.
     */
    public boolean initialized = false;
    /** 0 a typed address, 1 a saved stop, 2 a customer, 3 a warehouse. */
    public int addStopMode = 0;
    public int cameraMoveState = 0, unusedCounter = 0;
    public int selectedCategoryIndex = 0, selectedCustomerIndex = 0, selectedStopIndex = 0;
    public int durationSeconds = 0, newDurationSeconds = 0, nextSequence = 0;
    public String verificationStatus = "0";
    public String customerName = "", addedStopId = "", warehouseId = "";
    public String newDateTime = "", newDistance = "0", newDuration = "0";

    /** Saved stops (placeholder first). */
    public ArrayList<String> existingStopNames = new ArrayList<>(), existingAddresses = new ArrayList<>();
    public ArrayList<String> stopSearchLabels = new ArrayList<>();
    public ArrayList<Integer> stopSearchIds = new ArrayList<>();
    /** Search labels and ids of the customers or warehouses, and the route's warehouses. */
    public ArrayList<String> customerSearchLabels = new ArrayList<>();
    public ArrayList<Integer> customerSearchIds = new ArrayList<>();
    public ArrayList<String> warehouseNames = new ArrayList<>(), warehouseIds = new ArrayList<>(), warehouseAddresses = new ArrayList<>();
    public ArrayList<String> searchWarehouseNames = new ArrayList<>();
    public ArrayList<Integer> searchWarehousePositions = new ArrayList<>();
    /** The planned route's stops, and the "Add after" choices. */
    public final ArrayList<ItemModel> stopItems = new ArrayList<>();
    public final ArrayList<String> stopIdList = new ArrayList<>(), stopLabels = new ArrayList<>(), stopDetails = new ArrayList<>();
    public RecyclerView.Adapter<?> stopListAdapter;

    public AutoCompleteTextView stopAutocomplete;
    public AppCompatEditText zipcodeField;
    public AppCompatTextView verifyTextView;
    public Spinner stopSpinner, addNextSpinner;
    public MapMarker marker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        routeId = preferences.getString("RouteId_pref", "0");

        stopAutocomplete = findViewById(R.id.as_address_et);
        // A threshold of 1 shows suggestions from the first typed character.
        stopAutocomplete.setThreshold(1);
        zipcodeField = findViewById(R.id.as_zip_et);
        verifyTextView = findViewById(R.id.as_verify_tv);
        stopSpinner = findViewById(R.id.as_stop_sp);
        addNextSpinner = findViewById(R.id.as_next_sp);
        stopListAdapter = new Activity_RoutePlanning.PlanningStopAdapter(stopItems);
        setUpList(stopsList, stopListAdapter);

        mapView.getGestures().setLongPressListener(new AddStopPlanningMapLongPressListener(this, mapView));

        RadioGroup types = findViewById(R.id.as_type_rg);
        types.setOnCheckedChangeListener((group, checkedId) -> setMode(checkedId));
        // Calls the static lookupAddress, which trims the text and checks for empty, unlike the
        // live screen's fetchZipcode.
        findViewById(R.id.as_search_btn).setOnClickListener(view -> lookupAddress(this));
        findViewById(R.id.as_verify_btn).setOnClickListener(view -> verifyAddress());
        findViewById(R.id.as_add_btn).setOnClickListener(view -> addStop());

        loadingDialog.show();
        try {
            // Uses the live screen's stop endpoint with this screen's route id.
            ApiRequests.getWithToken(Activity_AddStopBK.STOPS_URL + "?routedayid=" + routeId, token, new AddStopPlanningStopListCallback(this));
            // The warehouses come first; their answer then asks for the plan's stops.
            ApiRequests.getWithToken(Activity_AddStopBK.WAREHOUSES_URL, token, new WarehouseListCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    public void setMode(int checkedId) {
        // Each switch resets the verification, hides both choosers and sets selectedCustomerIndex
        // back to 0, so a customer chosen earlier is never sent as a warehouse.
        verificationStatus = "0";
        verifyTextView.setText("Not Verified");
        stopSpinner.setVisibility(View.GONE);
        customerSpinner.setVisibility(View.GONE);
        selectedCustomerIndex = 0;
        // One try covers every branch, so if a request fails to start, the mode and chooser
        // visibility are already set.
        try {
            if (checkedId == R.id.as_stop_rb) {
                addStopMode = 1;
                stopSpinner.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.as_customer_rb) {
                addStopMode = 2;
                customerSpinner.setVisibility(View.VISIBLE);
                ApiRequests.getWithToken(Activity_AddStopBK.CUSTOMERS_URL, token, new AddStopPlanningCustomersCallback(this));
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
        checkAddress(stopAutocomplete, new AddStopPlanningAddressVerifyCallback(this));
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
            // Name and id are read at the same index here, with no -1 as on the live screen, so
            // stopIds must line up with existingStopNames, placeholder included.
            id = stopIds.get(selectedStopIndex);
        } else if (addStopMode == 2 || addStopMode == 3) {
            // && binds before ||, so the choice is refused when the list is empty, or when
            // position 0 is chosen and item 0 starts with "Choose"; names ["Choose…","A"] at 0 are
            // refused, while ["A"] at 0 is accepted.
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
        // Only nextStopId decides here; the spinner position is not consulted as it is on the live
        // screen.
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
            // Sends "0" when the category index is beyond the loaded ids.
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
        // Returns before any request, so blank text never reaches the geocoder.
        String address = activity.stopAutocomplete.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(activity, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ApiRequests.geocode(encode(address), new AddStopPlanningAddressLookupCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** "lat,lng" of a customer's, warehouse's or saved stop's address by its id, else of the text. */
    public static String getCoordinatesFromAddress(Activity_AddStopPlanningBK activity, String key) {
        // If key "17" sits at index 2 of customerIds, customerAddresses.get(2) is used; the size
        // check covers an address list shorter than the id list.
        int i = activity.customerIds.indexOf(key);
        if (i >= 0 && i < activity.customerAddresses.size()) {
            return RouteGeocoder.coordinates(activity.customerAddresses.get(i));
        }
        // Reached only when the key is not a customer or warehouse id.
        i = activity.stopIds.indexOf(key);
        if (i >= 0 && i < activity.existingAddresses.size()) {
            return RouteGeocoder.coordinates(activity.existingAddresses.get(i));
        }
        // With no matching id, the key itself is treated as an address.
        return RouteGeocoder.coordinates(key);
    }

    /** Sends the renumbered route list; the answer goes back to Route Planning. */
    public static void updateRouteList(Activity_AddStopPlanningBK activity, String json) {
        // Both senders go through post, so they show progress and share
        // AddStopPlanningResponseCallback; what follows depends on that callback, not on the URL.
        post(activity, UPDATE_ROUTE_URL, json);
    }

    public static void saveStopSequence(Activity_AddStopPlanningBK activity, String json) {
        post(activity, SAVE_SEQUENCE_URL, json);
    }

    static void post(Activity_AddStopPlanningBK activity, String url, String json) {
        // Progress is shown before the post; an IOException is only printed.
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.postJsonWithToken(url, json, activity.token, new AddStopPlanningResponseCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showMarker(GeoCoordinates coordinates) {
        // Only one marker is tracked; moveMarker gets the old one and returns the one to keep.
        marker = moveMarker(marker, coordinates);
    }
}
