/*
 * Screen that shows a HERE map between a pickup and a drop-off and starts route calculation.
 * onCreate first creates the shared SDK engine, then inflates the layout, reads coordinate strings
 * and address labels from the intent, parses them into start and end waypoints, asks for fine
 * location permission and wires the buttons. Route work goes through routeController, which every
 * handler checks for null. Search results and recent places fill a suggestion list, and choosing
 * one replaces the end waypoint and drop-off label. onDestroy stops the location engine and
 * rendering, then disposes the shared SDK engine.
 */
package com.example.arcomdriver.route.navigation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bmobile.order.R;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.engine.SDKOptions;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.location.LocationEngine;
import com.here.sdk.mapview.MapView;
import com.here.sdk.routing.Waypoint;
import com.nabinbhandari.android.permissions.Permissions;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.IntCallback;
import app.model.SearchResult;
import app.nav.AppPreferences;
import app.signin.BaseActivity;
import app.ui.navigation.DownloadState;
import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteListManager;
import app.ui.navigation.SearchManager;
import app.ui2.MainSearchListener;
import app.ui3.SuggestionAdapter;

import com.here.sdk.search.Place;
import com.here.sdk.search.PlaceSerializationException;

import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;
import com.example.arcomdriver.route.navigation.activity.GpxTracksActivity;
import com.example.arcomdriver.route.navigation.activity.PreferencesActivity;

import java.util.ArrayList;
import java.util.List;

import routing.AboutActivity;
import routing.CameraController;
import routing.LocationTracker;
import routing.NavigateRouteCallback;
import routing.PermissionResultCallback;
import routing.RouteCalcCallback;
import routing.RouteController;
import routing.TrackingToggleListener;

public class MainActivity extends BaseActivity implements SearchManager.SearchListener, IntCallback {

    public static final int DEFAULT_VALUE = 0;

    public TextView messageView;
    public TextView pickupText,dropoffText;
    public ImageView navigateImage;

    /**
     * The extras overwrite these defaults, and Bundle.getString returns null for an absent key.
     */
    public String startCoords="";
    public String endCoords="";

    public String startAddressText="";
    public String endAddressText="";

    /**
     * Both stay null unless parsing succeeds or a search picks a new end, and the navigate button
     * does nothing while either is null.
     */
    public Waypoint startWaypoint;
    public Waypoint endWaypoint;

    public MapView mapView;
    /**
     * Every handler below checks this for null before use.
     */
    public RouteController routeController;

    // The map's search, offline maps and location, made once the scene has loaded (MainSceneCallback).
    public static boolean isActive;
    public static boolean resetLocationHidden;
    public DownloadState downloadState;
    public NavigationState navigationState;
    public SearchManager searchManager;
    public RouteListManager routeListManager;
    public TextView resultsTitle;
    public RecyclerView suggestionsView;
    /**
     * Reused across searches: showResults clears and refills it, and onResult indexes into it, so
     * it must match the adapter's current contents.
     */
    public final ArrayList<SearchResult> searchResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared engine is created before setContentView so that it exists when the layout's
        // MapView is inflated; a failure is rethrown and ends the activity.
        SDKOptions sdkOptions = new SDKOptions("YOUR_ACCESS_KEY_ID","YOUR_ACCESS_KEY_SECRET");
        try {
            Context context = this;
            SDKNativeEngine.makeSharedInstance(context, sdkOptions);
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of HERE SDK failed: " + e.error);
        }

        setContentView(R.layout.activity_main_herenavigate);
        setSupportActionBar(findViewById(R.id.toolbar));


        // Orientation is locked and the screen kept on for the life of the window.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The keys differ only in case: "Startaddress" and "Endaddress" carry "lat,lng" strings,
        // while "startaddress" and "endaddress" carry display text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startCoords = bundle.getString("Startaddress");
            endCoords = bundle.getString("Endaddress");
            startAddressText = bundle.getString("startaddress");
            endAddressText = bundle.getString("endaddress");
        }

        // If the extras were missing or a key was absent, the coordinates can be null here.
        Log.v("Start coords:", String.valueOf(startCoords));
        Log.v("End coords:", String.valueOf(endCoords));

        // Coordinates are expected as "lat,lng", for example "12.97,77.59" gives latitude 12.97
        // and longitude 77.59. A missing or malformed value leaves the waypoints unset.
        try {
            // A value without a comma, such as "12.97", makes arr[1] throw an
            // IndexOutOfBoundsException, which the catch below handles.
            String arr[] = startCoords.split(",");
            double lat = Double.parseDouble(arr[0]);
            double lng = Double.parseDouble(arr[1]);

            String arr1[] = endCoords.split(",");
            double lat1 = Double.parseDouble(arr1[0]);
            double lng1 = Double.parseDouble(arr1[1]);

            // Both waypoints are created only after all four numbers have parsed, so a bad end
            // value also leaves the start waypoint unset.
            final GeoCoordinates startGeoCoordinates = new GeoCoordinates(lat, lng);
            startWaypoint = new Waypoint(startGeoCoordinates);

            final GeoCoordinates endGeoCoordinates = new GeoCoordinates(lat1, lng1);
            endWaypoint = new Waypoint(endGeoCoordinates);
        } catch (NullPointerException | IndexOutOfBoundsException | NumberFormatException e) {
            Log.e("MainActivity", "Invalid coordinates in intent extras", e);
        }
        mapView = findViewById(R.id.map_view);
        messageView = findViewById(R.id.message_view);


        pickupText = findViewById(R.id.pickup_txt);
        dropoffText = findViewById(R.id.dropoff_txt);
        navigateImage = findViewById(R.id.navigate);
        messageView.setMovementMethod(new ScrollingMovementMethod());
        resultsTitle = findViewById(R.id.results_title_txt);
        suggestionsView = findViewById(R.id.suggestions_rv);
        suggestionsView.setLayoutManager(new LinearLayoutManager(this));
        ((SearchView) findViewById(R.id.searchview)).setOnQueryTextListener(new MainSearchListener(this));
        // The MapView has to receive the activity's lifecycle calls, starting with this one.
        mapView.onCreate(savedInstanceState);

        PermissionResultCallback onPermissionsCallback = new PermissionResultCallback(MainActivity.this);
        String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION
        };
        String rationale = "Please provide location permission so that you can ...";
        Permissions.Options options = new Permissions.Options();
        options.setRationaleDialogTitle("Info");
        options.setSettingsDialogTitle("Warning");
        // The result of the permission request goes to PermissionResultCallback; this method does
        // not wait for it.
        Permissions.check(MainActivity.this, permissions, rationale, options, onPermissionsCallback);

        // Routes between the activity's own waypoints, which come from the intent or a search
        // pick. The route is calculated only when prepareRoute(true) succeeds, and
        // NavigateRouteCallback receives the result.
        navigateImage.setOnClickListener(view -> {
            if (routeController != null && startWaypoint != null && endWaypoint != null) {
                Waypoint waypoint = startWaypoint;
                Waypoint endPoint = endWaypoint;
                routeController.clearMap();

                if (routeController.prepareRoute(true)) {
                    NavigateRouteCallback navigateRouteCallback = new NavigateRouteCallback(routeController);
                    routeController.routeCalculator.calculateRoute(waypoint, endPoint, navigateRouteCallback);
                }

            }
        });

        pickupText.setText(startAddressText);
        dropoffText.setText(endAddressText);

        ToggleButton toggleTracking =
                ((ToggleButton) findViewById(R.id.toggleTrackingButton));
        toggleTracking.setTextOn("Camera Tracking: " + "ON");
        toggleTracking.setTextOff("Camera Tracking: " + "OFF");
        // Tracking starts on, and TrackingToggleListener handles later clicks.
        toggleTracking.setChecked(true);
        toggleTracking.setOnClickListener(new TrackingToggleListener(this,toggleTracking));

    }

    @Override
    public void onPause() {
        // Forwarded so that the map pauses and resumes with the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {

        // Teardown order: camera tracking is set from the simulating flag, listeners are removed
        // before the engine stops, and rendering stops before the MapView is destroyed.
        if (routeController != null) {
            boolean simulation = routeController.simulating;
            routeController.cameraController.setCameraTracking(simulation);
            LocationTracker locationTracker = routeController.cameraController.locationTracker;
            LocationEngine engine = locationTracker.locationEngine;
            // A location engine that never started is left alone.
            if (engine.isStarted()) {
                engine.removeLocationListener(locationTracker.locationListener);
                engine.removeLocationStatusListener(locationTracker.statusListener);
                engine.stop();
            }
            CameraController cameraController = routeController.cameraController;
            cameraController.mapView.stopRendering();
        }
        // Free HERE SDK resources.
        mapView.onDestroy();
        // Disposed only after mapView.onDestroy. Clearing the shared instance lets the next
        // onCreate create a fresh one.
        SDKNativeEngine sdkNativeEngine = SDKNativeEngine.getSharedInstance();
        if (sdkNativeEngine != null) {
            sdkNativeEngine.dispose();
            SDKNativeEngine.setSharedInstance(null);
        }
        super.onDestroy();
    }


    /**
     * Click handler that takes a View. Unlike the navigate button, it routes between
     * routeController.start and routeController.end and passes simulation as true to
     * RouteCalcCallback.
     */
    public void addRouteSimulatedLocationButtonClicked(View view) {
        if (routeController != null) {
            routeController.clearMap();
            if (routeController.prepareRoute(true)) {
                boolean simulation = true;
                Waypoint waypoint = routeController.start;
                Waypoint endPoint = routeController.end;
                RouteCalcCallback routeCalcCallback = new RouteCalcCallback(routeController, simulation);
                routeController.routeCalculator.calculateRoute(waypoint, endPoint, routeCalcCallback);
            }
        }
    }

    /**
     * Same as the simulated handler, but passes false to both prepareRoute and RouteCalcCallback,
     * so the device's own location is used.
     */
    public void addRouteDeviceLocationButtonClicked(View view) {
        if (routeController != null) {
            routeController.clearMap();
            if (routeController.prepareRoute(false)) {
                boolean simulation = false;
                Waypoint waypoint = routeController.start;
                Waypoint endPoint = routeController.end;
                RouteCalcCallback routeCalcCallback = new RouteCalcCallback(routeController, simulation);
                routeController.routeCalculator.calculateRoute(waypoint, endPoint, routeCalcCallback);
            }
        }
    }

    public void clearMapButtonClicked(View view) {
        if (routeController != null) {
            routeController.clearMap();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.example_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            return true;
        } else if (menuItemId == R.id.preferences) {
            startActivity(new Intent(this, PreferencesActivity.class));
            return true;
        } else if (menuItemId == R.id.offline_maps) {
            startActivity(new Intent(this, DownloadMapsActivity.class));
            return true;
        } else if (menuItemId == R.id.gpx_tracks) {
            startActivity(new Intent(this, GpxTracksActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /** The results list back to the recent places (AppPreferences' recent_searched_places). */
    public static void resetResults(MainActivity activity) {
        activity.resultsTitle.setText("Recent places");
        List<SearchResult> recent = new ArrayList<>();
        try {
            recent = AppPreferences.instance.loadRecentPlaces();
        } catch (PlaceSerializationException e) {
            e.printStackTrace();
        }
        activity.showResults(recent);
    }

    /**
     * Entries with a null place are dropped: with 3 results where one has no place, 2 are shown at
     * positions 0 and 1. That lets onResult read place without a null check. An empty outcome
     * hides the list.
     */
    public final void showResults(List<SearchResult> results) {
        searchResults.clear();
        for (SearchResult result : results) {
            if (result.place != null) {
                searchResults.add(result);
            }
        }
        // A new adapter is built on each call, and its listener routes taps back to onResult.
        SuggestionAdapter adapter = new SuggestionAdapter(searchResults);
        adapter.listener = this;
        suggestionsView.setAdapter(adapter);
        suggestionsView.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSearchResults(List<SearchResult> results) {
        showResults(results);
    }

    /** A chosen result becomes the drop-off: the route's end and its label. */
    @Override
    public void onResult(int position) {
        // The position indexes the filtered searchResults, not the list passed to showResults.
        Place place = searchResults.get(position).place;
        endWaypoint = new Waypoint(place.getGeoCoordinates());
        endAddressText = place.getTitle();
        dropoffText.setText(endAddressText);
        if (searchManager != null) {
            // The pick is saved as a recent place only when a searchManager exists.
            searchManager.saveRecentPlace(searchResults.get(position));
        }
    }

    @Override
    public void onSearchPlaceSelected(Place place) {
        endWaypoint = new Waypoint(place.getGeoCoordinates());
        endAddressText = place.getTitle();
        dropoffText.setText(endAddressText);
    }

    @Override
    public void onSearchPlaceDeselected(Place place) {
    }
}
