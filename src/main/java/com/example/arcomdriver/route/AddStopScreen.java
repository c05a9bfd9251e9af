/*
 * Holds what both add-stop screens share. onCreate inflates the common layout, finds the form
 * views, starts the map view and creates a routing engine, and fails creation with a
 * RuntimeException if the engine cannot be built. Subclasses post a typed address for checking
 * with checkAddress, get coordinates from geocodeAddress, show a place with loadMapScene and
 * moveMarker, and call disposeSdk on exit. The map view follows the activity lifecycle through the
 * resume, pause and destroy overrides.
 */
package com.example.arcomdriver.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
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

import app.sync.ApiRequests;
import app.sync.AppUtils;
import okhttp3.Callback;

/**
 * The Add Stop form of Activity_AddStopBK (live route) and Activity_AddStopPlanningBK (planned
 * route): the form, the map with its routing engine, the address check and the stop choosers.
 */
public abstract class AddStopScreen extends RouteScreen {
    /**
     * activity and context both point at this screen once onCreate has run, and are null before
     * that.
     */
    public Activity activity;
    public Context context;
    /**
     * Starts at "0", which is also the value the stop spinner's placeholder position writes.
     */
    public String nextStopId = "0", biasLocation = "";
    public String totalDistance = "0", totalDuration = "0";

    /** Saved stops' ids and stop categories. */
    public ArrayList<String> stopIds = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>(), categoryIds = new ArrayList<>();
    /** Customers or warehouses for the chooser. */
    public ArrayList<String> customerNames = new ArrayList<>(), customerIds = new ArrayList<>(), customerAddresses = new ArrayList<>();

    public AlertDialog loadingDialog, progressDialog;
    public AppCompatEditText stopNameEdit;
    public Spinner categorySpinner, customerSpinner;
    public RecyclerView stopsList;
    public MapView mapView;
    public RoutingEngine routingEngine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setScreen(R.layout.activity_add_stop, "Add Stop");
        loadingDialog = createLoadingDialog();
        // Same object as loadingDialog, so dismissing either one closes both.
        progressDialog = loadingDialog;
        readUser();

        stopNameEdit = findViewById(R.id.as_stopName_et);
        categorySpinner = findViewById(R.id.as_category_sp);
        customerSpinner = findViewById(R.id.as_customer_sp);
        stopsList = findViewById(R.id.as_stops_rv);

        mapView = findViewById(R.id.as_map_view);
        // Forwards the saved state to the map view; the overrides below forward resume, pause and
        // destroy.
        mapView.onCreate(savedInstanceState);
        try {
            // Failure is rethrown unchecked, so the screen cannot be created without a routing
            // engine.
            routingEngine = new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.getMessage());
        }
    }

    /** Sends the typed address to the address check; an empty one only shows a message. */
    protected final void checkAddress(AutoCompleteTextView addressField, Callback callback) {
        // After trimming, input made only of whitespace counts as empty.
        String address = addressField.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(this, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            JSONObject addr = new JSONObject();
            // The region is fixed to US, and the whole address goes as one entry of addressLines.
            addr.put("regionCode", "US");
            addr.put("addressLines", new JSONArray().put(address));
            body.put("address", addr);
            AppUtils.getInstance().showProgress(this);
            // The callback receives the answer; nothing in this method hides the progress.
            ApiRequests.validateAddress(body.toString(), callback);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /** "lat,lng" of an address (see RouteGeocoder). */
    public static String geocodeAddress(AddStopScreen activity, String address) {
        // The activity argument is unused; the call blocks for up to a minute and gives "0.0,0.0"
        // when nothing is found.
        return RouteGeocoder.coordinates(address);
    }

    /**
     * URL-encodes in UTF-8, with spaces becoming "+"; the fallback is never reached, since every
     * Java platform supports UTF-8.
     */
    static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    public void loadMapScene(double latitude, double longitude) {
        // On a load error the camera is not moved and the error is dropped; on success the camera
        // centres on the point at a distance of 5000.
        mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, mapError -> {
            if (mapError == null) {
                mapView.getCamera().lookAt(new GeoCoordinates(latitude, longitude), new MapMeasure(MapMeasure.Kind.DISTANCE, 5000));
            }
        });
    }

    /** Puts a green marker at the coordinates in place of the old one (if any) and returns it. */
    protected final MapMarker moveMarker(MapMarker old, GeoCoordinates coordinates) {
        // Removing the old marker first keeps a single marker on the map, but only if callers
        // store the returned marker and pass it back on the next call.
        if (old != null) {
            mapView.getMapScene().removeMapMarker(old);
        }
        MapMarker marker = new MapMarker(coordinates, MapImageFactory.fromResource(getResources(), R.drawable.green_dot));
        mapView.getMapScene().addMapMarker(marker);
        return marker;
    }

    /** Releases the map SDK before leaving the screen. */
    public void disposeSdk() {
        // Clears the shared instance after disposing it, so a second call finds null and does
        // nothing.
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
        // The map pauses before the activity does, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
