/*
 * Shows a trip-planning map between two points that the launching intent passes in as JSON
 * coordinates. The driver can pick a travel mode, add waypoints from recent or searched places,
 * toggle traffic and place categories, and choose among alternative routes. Route calculation goes
 * through the route manager in routeController, and its results return as a RoutesCalculatedEvent
 * on the EventBus, which fills routes and routePolylines and resets selectedRouteIndex. Tapping a
 * route line re-highlights it, reruns the category search along it and redraws the traffic overlay
 * with RouteTrafficTask. routeController, searchHelper and navigationState are not assigned in
 * this class, so the handlers that use them return early while they are null.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.here.sdk.core.Anchor2D;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoCorridor;
import com.here.sdk.core.GeoOrientationUpdate;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.Location;
import com.here.sdk.core.Metadata;
import com.here.sdk.core.threading.TaskHandle;
import com.here.sdk.mapview.LineCap;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapMeasureDependentRenderSize;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapView;
import com.here.sdk.mapview.RenderSize;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.Section;
import com.here.sdk.routing.Span;
import com.here.sdk.routing.Waypoint;
import com.here.sdk.search.CategoryQuery;
import com.here.sdk.search.Place;
import com.here.sdk.search.PlaceCategory;
import com.here.sdk.search.PlaceSerializationException;
import com.here.sdk.search.SearchOptions;
import com.nabinbhandari.android.permissions.Permissions;

import app.signin.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui2.CategorySearchTask;
import app.ui2.RoutingItemTouchCallback;
import app.ui2.RoutingPermissionCallback;
import app.ui2.RoutingQueryListener;
import app.ui2.RoutingSheetCallback;

import app.ui3.PoiAdapter;
import app.ui3.SuggestionAdapter;
import app.ui3.WaypointsAdapter;

import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteController;
import app.ui.navigation.RouteListManager;
import app.ui.navigation.SearchManager;

import com.google.gson.Gson;

import app.listener.IntCallback;
import app.listener.PoiListener;
import app.listener.RoutingListener;

import app.model.MarkerItem;
import app.model.Poi;
import app.model.SearchResult;
import app.model.WaypointItem;

import app.nav.ActivityHelper;
import app.nav.AppPreferences;
import app.nav.NavUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.SharedPreferences;

import app.events.RoutesCalculatedEvent;
import app.ui3.RouteSummaryAdapter;
import com.example.arcomdriver.route.navigation.MainActivity;

import androidx.core.content.ContextCompat;

/**
 * The activity is its own listener for suggestion picks (onResult), category changes, search
 * results, taps on the preference text, route polyline taps and added waypoint places, so all of
 * these handlers share the fields below.
 */
public class RoutingActivity extends BaseActivity implements IntCallback, PoiListener, SearchManager.SearchListener, View.OnClickListener, RoutingListener {

    public MapView mapView;
    public RouteListManager routeController;
    public SearchManager searchHelper;

    /**
     * Flipped by trafficBtn and read inside RouteTrafficTask to decide whether an overlay is drawn
     * after the old one is removed.
     */
    public boolean trafficEnabled = false;
    /**
     * Holds one of "car", "truck", "scooter" or "walk" as set through setTravelMode; passed to
     * calculateRoute and updateRoute and forwarded to the details screen.
     */
    public String travelMode = "car";
    /**
     * Start and end come from the intent extras in onCreate and trade places in swapBtn;
     * requestRoute copies them into the route manager on every call.
     */
    public GeoCoordinates startCoordinates;
    public GeoCoordinates endCoordinates;
    /**
     * Filled only in onRoutesCalculated; onPolylineClicked uses the same index into routes and
     * routePolylines, so both lists must keep the same order.
     */
    public final ArrayList<Route> routes = new ArrayList<>();
    public final ArrayList<MapPolyline> routePolylines = new ArrayList<>();
    /**
     * Holds the traffic overlay lines currently on the map, or null when none are drawn.
     */
    public ArrayList<MapPolyline> trafficPolylines = null;
    /**
     * Index into routes and routePolylines of the highlighted route; reset to DEFAULT_INDEX
     * whenever new routes arrive.
     */
    public int selectedRouteIndex = 0;

    /**
     * Holds the three fixed categories added in onCreate; poiCloseBtn reads their enabled flags
     * and findCategoryIconRes matches their codes.
     */
    public final ArrayList<Poi> categoryOptions = new ArrayList<>();
    /**
     * Raw lists: placeMarkers holds MarkerItem objects, placePins holds the pinned LinearLayout
     * views and selectedCategories holds PlaceCategory values, as the casts in searchAlongRoute
     * and the adds elsewhere show.
     */
    public final ArrayList placeMarkers = new ArrayList<>();
    public final ArrayList placePins = new ArrayList<>();
    public final ArrayList selectedCategories = new ArrayList<>();
    /**
     * Backs the suggestion list, and onResult indexes it by adapter position, so the code changes
     * it in place and never reassigns it.
     */
    public final ArrayList<SearchResult> searchResults = new ArrayList<>();
    /**
     * Backs WaypointsAdapter, so every change must be followed by refreshWaypointList to reach the
     * screen.
     */
    public final ArrayList<WaypointItem> waypoints = new ArrayList<>();

    /**
     * A pending search handle; searchAlongRoute cancels it and clears it before starting a new
     * search.
     */
    public TaskHandle searchTask;

    public BottomSheetBehavior<LinearLayout> poiSheetBehaviour, searchSheet, waypointSheetBehaviour;
    public RecyclerView waypointsRv, placesRv, poiRv, placeDetailRv;
    public SearchView searchView;
    public TextView noWaypointsText, pickupText, dropoffText, headerText;
    public FloatingActionButton resetLocationFab;

    public View carDivider, truckDivider, scooterDivider, walkDivider;
    public ImageView trafficImage, eatImage, fuelingImage, atmImage;
    public ActivityHelper progressDialog;
    /**
     * Set by addNewWaypoint; onResult reads it to decide whether a chosen suggestion becomes a
     * waypoint or just triggers a new route.
     */
    public boolean addingWaypoint = false;
    public static final int DEFAULT_INDEX = 0;

    public NavigationState navigationState;

    /**
     * Wires up views and adapters, reads the two endpoints and their labels from the intent,
     * registers the three categories, shows any recent places and asks for the fine location
     * permission as its last step, handing the outcome to RoutingPermissionCallback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing);
        mapView = findViewById(R.id.map_view);
        // MapView needs the host lifecycle forwarded to it; onResume, onPause and onDestroy below
        // complete the set.
        mapView.onCreate(savedInstanceState);

        resetLocationFab = findViewById(R.id.resetLocationFab);

        // define views
        pickupText = findViewById(R.id.pickup_txt);
        dropoffText = findViewById(R.id.dropoff_txt);
        TextView preferenceText = findViewById(R.id.preference_txt);
        placeDetailRv = findViewById(R.id.place_detail_rv);
        poiRv = findViewById(R.id.poi_rv);
        LinearLayout scooterLayout = findViewById(R.id.scooter_type);
        LinearLayout walkLayout = findViewById(R.id.walk_type);
        preferenceText.setOnClickListener(this);

        trafficImage = findViewById(R.id.traffic_img);
        eatImage = findViewById(R.id.eat_img);
        fuelingImage = findViewById(R.id.fueling_img);
        atmImage = findViewById(R.id.atm_img);

        noWaypointsText = findViewById(R.id.no_waypoints);

        carDivider = findViewById(R.id.car_divider);
        truckDivider = findViewById(R.id.truck_divider);
        scooterDivider = findViewById(R.id.scooter_divider);
        walkDivider = findViewById(R.id.walk_divider);

        // define views for waypoints
        poiSheetBehaviour = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.poi_sheet));
        searchSheet = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.search_bottom_sheet));
        waypointSheetBehaviour = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.waypoint_bottom_sheet));
        placesRv = findViewById(R.id.rvplaces);
        waypointsRv = findViewById(R.id.rvWaypoints);
        searchView = findViewById(R.id.searchview);
        headerText = findViewById(R.id.txt_header);

        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes before isConnected; the preferences are refreshed only when online.
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        if (isConnected) {
            AppPreferences.instance.refresh();
        }

        scooterLayout.setVisibility(View.VISIBLE);
        walkLayout.setVisibility(View.VISIBLE);

        // Gson returns null for a missing extra, so absent location extras leave startCoordinates
        // or endCoordinates null.
        Gson converter = new Gson();
        String orderNumber = getIntent().getStringExtra("origin");
        String name = getIntent().getStringExtra("destination");
        GeoCoordinates destinationLocation = converter.fromJson(getIntent().getStringExtra("destinationLocation"), GeoCoordinates.class);
        GeoCoordinates currentLocation = converter.fromJson(getIntent().getStringExtra("currentLocation"), GeoCoordinates.class);

        pickupText.setText(orderNumber);
        startCoordinates = currentLocation;
        dropoffText.setText(name);
        endCoordinates = destinationLocation;

        progressDialog = new ActivityHelper(this);

        // The adapter keeps a reference to the waypoints field itself, so later additions appear
        // after refreshWaypointList notifies it.
        WaypointsAdapter waypointsRecyclerAdapter = new WaypointsAdapter(waypoints, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        waypointsRv.setLayoutManager(layoutManager);
        waypointsRv.setAdapter(waypointsRecyclerAdapter);

        // Row gestures on the waypoint list are handed to RoutingItemTouchCallback, which gets
        // this activity to act on.
        RoutingItemTouchCallback routingItemTouchCallback = new RoutingItemTouchCallback(this);
        new ItemTouchHelper(routingItemTouchCallback).attachToRecyclerView(waypointsRv);

        RoutingSheetCallback sheetCallback = new RoutingSheetCallback(this);
        poiSheetBehaviour.addBottomSheetCallback(sheetCallback);

        searchView.setOnQueryTextListener(new RoutingQueryListener(this));

        // Each entry pairs an icon, a category code and a label; poiCloseBtn switches on the
        // labels and repeats the codes, so a change here must be mirrored there.
        categoryOptions.add(new Poi(R.drawable.eat_and_drink_icon, "100", "Eat and Drink"));
        categoryOptions.add(new Poi(R.drawable.fueling_station_icon, "700-7600", "Fueling Stations"));
        categoryOptions.add(new Poi(R.drawable.atm_icon, "700-7010", "ATM"));

        PoiAdapter poiAdapter = new PoiAdapter(this, categoryOptions);
        poiAdapter.listener = this;
        poiRv.setLayoutManager(new LinearLayoutManager(this));
        poiRv.setAdapter(poiAdapter);

        // A serialization failure is only logged and leaves idList null, so the recent list stays
        // hidden.
        List<SearchResult> idList = null;
        try {
            idList = AppPreferences.instance.loadRecentPlaces();
        } catch (PlaceSerializationException e) {
            e.printStackTrace();
        }
        if (idList != null && !idList.isEmpty()) {
            NavUtils.showKeyboard(this);
            placesRv.setVisibility(View.VISIBLE);
            searchResults.clear();
            // Entries without a place are dropped because onResult reads place from the chosen
            // entry.
            for (SearchResult searchResult : idList) {
                if (searchResult.place != null){
                    searchResults.add(searchResult);
                }
            }
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(searchResults);
            suggestionAdapter.listener = this;
            placesRv.setLayoutManager(new LinearLayoutManager(this));
            placesRv.setAdapter(suggestionAdapter);
        }

        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
        Permissions.Options options = new Permissions.Options();
        options.setRationaleDialogTitle("Info");
        options.setSettingsDialogTitle("Warning");
        Permissions.check(this, permissions, "Please provide location permission so that you can ...",
                options, new RoutingPermissionCallback(this));
    }


    /**
     * Rebuilds selectedCategories from the enabled flags each time the sheet closes and swaps each
     * toolbar icon between its normal and disabled drawable. For example, with Eat and Drink and
     * ATM enabled the list ends up as the codes "100" and "700-7010", and the fueling icon shows
     * disabled.
     */
    public void poiCloseBtn(View view) {
        poiSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Cleared first so that categories switched off since the last close drop out.
        selectedCategories.clear();
        for (Poi poi : categoryOptions) {
            switch (poi.label) {
                case "Eat and Drink":
                    if (poi.enabled) {
                        eatImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eat_and_drink_icon));
                        selectedCategories.add(new PlaceCategory("100"));
                    }else {
                        eatImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eat_and_drink_icon_disabled));
                    }
                    break;
                case "Fueling Stations":
                    if (poi.enabled) {
                        fuelingImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fueling_station_icon));
                        selectedCategories.add(new PlaceCategory("700-7600"));
                    }else {
                        fuelingImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fueling_station_icon_disabled));
                    }
                    break;
                // Any label other than the first two lands here, which with the current options is
                // only ATM.
                default:
                    if (poi.enabled) {
                        selectedCategories.add(new PlaceCategory("700-7010"));
                        atmImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.atm_icon));
                    }else {
                        atmImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.atm_icon_disabled));
                    }
                    break;
            }
        }
        // With no calculated route yet (location denied, or a routing error) there is nothing to
        // search along; the chosen categories are kept for a route tapped later.
        if (routes.isEmpty()) {
            return;
        }
        ActivityHelper.showDialog(progressDialog);
        // Searches along the selected route, one of the calculated routes.
        searchAlongRoute(routes.get(selectedRouteIndex));
    }

    /**
     * Centres the camera on the last known position, falling back to
     * RouteController.defaultCoordinates with a toast when there is none.
     */
    public void resetLocationClicked(View view) {
        // navigationState is set once the map scene loads, which needs the location permission.
        Location location = navigationState == null ? null : navigationState.locationEngine.getLastKnownLocation();
        if (location == null) {
            Toast.makeText(this, "GPS is not enabled! using default location", Toast.LENGTH_SHORT).show();
            location = new Location(RouteController.defaultCoordinates);
        }
        GeoCoordinates geoCoordinates = location.coordinates;

        // Shows about 8000 m of distance around the last known (or the default) position.
        MapMeasure mapMeasureZoom = new MapMeasure(MapMeasure.Kind.DISTANCE, 8000);
        mapView.getCamera().lookAt(geoCoordinates, mapMeasureZoom);
        // The button's visibility follows the static flag on MainActivity rather than anything
        // computed here.
        resetLocationFab.setVisibility(MainActivity.resetLocationHidden ? View.GONE : View.VISIBLE);

    }

    /**
     * Toggles the map scene's traffic flow and incident layers, then redraws the route traffic
     * overlay for the selected route.
     */
    public void trafficBtn(View view) {
        trafficEnabled = !trafficEnabled;
        if (trafficEnabled) {
            trafficImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_on));
            HashMap<String, String> mapFeatures = new HashMap<>();
            mapFeatures.put("traffic flow", "with free flow");
            mapFeatures.put("traffic incidents", "");
            // enableFeatures takes a map from feature name to mode, while disableFeatures below
            // takes only names.
            mapView.getMapScene().enableFeatures(mapFeatures);
        } else {
            trafficImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_off));
            ArrayList<String> mapFeatures = new ArrayList<>();
            mapFeatures.add("traffic flow");
            mapFeatures.add("traffic incidents");
            mapView.getMapScene().disableFeatures(mapFeatures);
        }
        // The traffic overlay is redrawn only once there is a route; the map scene feature layers
        // above are switched either way.
        // The loading dialog is shown only with a route too, as only the traffic task hides it.
        if (!routes.isEmpty()) {
            ActivityHelper.showDialog(progressDialog);
            // The sections go in as a new list because doInBackground clears the list it is given
            // after drawing; passing the route's own list would empty it.
            new RouteTrafficTask().execute(new ArrayList(routes.get(selectedRouteIndex).getSections()));
        }
    }

    /**
     * Request code 2323 matches the one used in onClick for the preferences screen; on an OK
     * result the recent places are reloaded after a one-second delay on the main thread.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2323) {
            NavUtils.showKeyboard(this);
            new Handler().postDelayed(this::getPlaces, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.preference_txt) {
            startActivityForResult(new Intent(this, PreferencesActivity.class), 2323);
        }
    }

    /**
     * pos is the row chosen in the suggestion list and indexes searchResults.
     */
    @Override
    public final void onResult(int pos) {
        NavUtils.hideKeyboard(this);
        // With addingWaypoint false, a chosen suggestion just triggers a route; otherwise the
        // place at pos is added as a marker and a waypoint, once the loaded map scene (which needs
        // the location permission) has made the search and route managers.
        if (!addingWaypoint) {
            searchSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            requestRoute();
        } else if (searchHelper != null) {
            // The metadata uses the same "key_search_result" key and holder type as the markers
            // made in setPlaceOnMap.
            Place place = searchResults.get(pos).place;
            Metadata metadata = new Metadata();
            metadata.setCustomValue("key_search_result", new SearchManager.SearchResultHolder(place));
            searchHelper.addMarker(place.getGeoCoordinates(), metadata);
            // Besides adding the list row, this also tells the route manager to update the route
            // with the new stop.
            onWaypointPlaceAdded(place);
            searchSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * For each place, the first of its categories that matches an option code, directly or through
     * a parent code, picks the icon; places with no match are skipped. A matched place gets both a
     * map marker and a distance pin, and both are recorded so searchAlongRoute can remove them
     * later. Any exception ends the loop, and places not yet handled are left off the map.
     */
    public final void setPlaceOnMap(List<Place> list) {
        try {
            for (Place place : list) {
                List<PlaceCategory> categoryList = place.getDetails().categories;
                // Zero serves as the no-match value because Android never hands out 0 as a
                // resource id.
                int iconRes = 0;
                for (int i = 0; i < categoryList.size(); i++) {
                    String id = categoryList.get(i).getId();
                    iconRes = findCategoryIconRes(id);
                    if (iconRes != 0) {
                        break;
                    }
                }
                if (iconRes == 0) {
                    continue;
                }
                MapImage mapImage = MapImageFactory.fromResource(getResources(), iconRes);
                MapMarker mapMarker = new MapMarker(place.getGeoCoordinates(), mapImage);
                addPlacePin(place, iconRes);
                Metadata metadata = new Metadata();
                metadata.setCustomValue("key_search_result", new SearchManager.SearchResultHolder(place));
                mapMarker.setMetadata(metadata);
                mapView.getMapScene().addMapMarker(mapMarker);
                placeMarkers.add(new MarkerItem(mapMarker));
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * An exact code match wins first; otherwise the last "-" segment is cut off and the search
     * repeats. For example "100-1000" has no exact match, becomes "100" and returns the Eat and
     * Drink icon. Once no "-" is left the result is 0, so the recursion always ends.
     */
    public final int findCategoryIconRes(String id) {
        for (Poi category : categoryOptions) {
            if (category.code.equals(id)) {
                return category.iconRes;
            }
        }
        // fall back to the parent category, e.g. "700-7600" -> "700"
        int index = id.lastIndexOf('-');
        if (index < 0) {
            return 0;
        }
        String pId = id.substring(0, index);
        return findCategoryIconRes(pId);
    }

    /**
     * Builds a black horizontal label holding the category icon and the formatted distance, then
     * pins it at the place's coordinates.
     */
    public final void addPlacePin(Place place, int iconRes) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        params.setMargins(10, 0, 20, 0);
        imageView.setLayoutParams(params);
        imageView.setImageResource(iconRes);

        TextView textView = new TextView(this);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // An unknown distance is shown as zero metres rather than leaving the label empty.
        int distance = 0;
        if (place.getDistanceInMeters() != null) {
            distance = place.getDistanceInMeters().intValue();
        }
        textView.setText(NavUtils.formatDistance(distance));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundResource(R.color.black);
        linearLayout.setPadding(10, 10, 10, 10);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);

        MapView.ViewPin viewPin = mapView.pinView(linearLayout, place.getGeoCoordinates());
        if (viewPin != null) {
            // Anchor x 0.5 centres the label over the coordinate, and y 1.3 lifts its bottom edge
            // by 30% of its height above the point.
            viewPin.setAnchorPoint(new Anchor2D(0.5, 1.3));
            // Only views that were actually pinned are recorded, so searchAlongRoute unpins just
            // those.
            placePins.add(linearLayout);
        }
    }

    /**
     * Resets the manager's previous route, sets its ends from this activity and asks for routes
     * through origin, the manager's stops and destination in that order. The loading dialog shown
     * here is hidden in onRoutesCalculated.
     */
    public final void requestRoute() {
        // The route manager is made once the map scene loads, which needs the location
        // permission; without it no route can be asked for.
        if (routeController == null) {
            return;
        }
        ActivityHelper.showDialog(progressDialog);
        RouteListManager manager = routeController;
        manager.resetRoute();
        manager.originCoordinates = startCoordinates;
        manager.destinationCoordinates = endCoordinates;
        ArrayList routeWaypoints = new ArrayList<>();
        routeWaypoints.add(new Waypoint(manager.originCoordinates));
        // The middle stops come from the manager's own list, not from the waypoints field shown in
        // the sheet.
        routeWaypoints.addAll(manager.waypoints);
        routeWaypoints.add(new Waypoint(manager.destinationCoordinates));
        manager.calculateRoute(travelMode, routeWaypoints);
    }

    /**
     * Finds the first tapped line that is one of the route lines, falling back to index 0 when
     * none is. For example, with three routes where route 0 is selected, a tap on the second
     * route's line gives clickedIndex 1. That route is restyled as selected with draw order 1, the
     * old one goes back to normal colours with order 0, and then the camera zooms, the category
     * search reruns and the traffic overlay is redrawn for it.
     */
    @Override
    public final void onPolylineClicked(List<MapPolyline> polylines) {
        int clickedIndex = 0;
        // Logs the index of the first tapped line, which is -1 when it is not a route line.
        Log.e("RoutingActivity", "onClickPolyLine: " + routePolylines.indexOf(polylines.get(0)));
        for (int k = 0; k < polylines.size(); k++) {
            if (routePolylines.contains(polylines.get(k))) {
                clickedIndex = routePolylines.indexOf(polylines.get(k));
                break;
            }
        }
        // Keeps the route summary list in step with the highlighted line.
        placeDetailRv.scrollToPosition(clickedIndex);

        try {
            routePolylines.get(selectedRouteIndex).setRepresentation(
                    new MapPolyline.SolidRepresentation(
                            new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 10),
                            Color.valueOf(ContextCompat.getColor(this, R.color.routeColor)),
                            new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 1),
                            Color.valueOf(ContextCompat.getColor(this, R.color.routeBorderColor)), LineCap.ROUND));
            // Draw order 0 for the old route and 1 for the new one puts the selected route on top
            // where lines overlap.
            routePolylines.get(selectedRouteIndex).setDrawOrder(0);

            routePolylines.get(clickedIndex).setRepresentation(
                    new MapPolyline.SolidRepresentation(
                            new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 10),
                            Color.valueOf(ContextCompat.getColor(this, R.color.selectedRouteColor)),
                            new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 1),
                            Color.valueOf(ContextCompat.getColor(this, R.color.selectedRouteBorderColor)), LineCap.ROUND));
            routePolylines.get(clickedIndex).setDrawOrder(1);

            selectedRouteIndex = clickedIndex;
            zoomToRoutes();

            // The dialog shown here is hidden by RouteTrafficTask's onPostExecute, which runs
            // whether or not traffic is enabled.
            ActivityHelper.showDialog(progressDialog);
            if (!selectedCategories.isEmpty()) {
                searchAlongRoute(routes.get(clickedIndex));
            }
            new RouteTrafficTask().execute(new ArrayList(routes.get(clickedIndex).getSections()));
        } catch (MapPolyline.Representation.InstantiationException e) {
            e.printStackTrace();
        } catch (MapMeasureDependentRenderSize.InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the markers and pins of the previous search, cancels any pending search and queues a
     * category search in a 20 m corridor along the route's vertices. The query asks for up to 100
     * results in US English for the categories in selectedCategories and runs through
     * CategorySearchTask 150 ms later on the main thread.
     */
    public final void searchAlongRoute(Route route) {
        if (placeMarkers != null) {
            for (MarkerItem item : (ArrayList<MarkerItem>) placeMarkers) {
                mapView.getMapScene().removeMapMarker(item.marker);
            }
            placeMarkers.clear();
        }
        if (placePins != null) {
            for (View view : (ArrayList<View>) placePins) {
                mapView.unpinView(view);
            }
            placePins.clear();
        }

        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        double offsetInMeters = 20;
        // GeoCorridor takes the half-width in whole metres, hence the cast of the 20 m offset.
        GeoCorridor corridor = new GeoCorridor(route.getGeometry().vertices, (int) offsetInMeters);
        CategoryQuery.Area area = new CategoryQuery.Area(corridor);
        CategoryQuery categoryQuery = new CategoryQuery(selectedCategories, area);
        SearchOptions searchOptions = new SearchOptions();
        searchOptions.languageCode = LanguageCode.EN_US;
        searchOptions.maxItems = 100;
        new Handler().postDelayed(new CategorySearchTask(this, categoryQuery, searchOptions), 150);
    }

    /**
     * Marks the next chosen suggestion as a waypoint and opens the search sheet to pick it.
     */
    public void addNewWaypoint(View view) {
        addingWaypoint = true;
        searchSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Replaces the traffic overlay for one route. It receives a list of that route's sections and
     * colours each span by its jam factor, and hides the loading dialog when done.
     */
    public final class RouteTrafficTask extends AsyncTask<List, Void, Void> {

        @Override
        public final void onPreExecute() {
            // Callers already show the dialog, so this check avoids showing it a second time.
            if (!progressDialog.isShowing()) {
                ActivityHelper.showDialog(progressDialog);
            }
            super.onPreExecute();
        }

        @Override
        @SafeVarargs
        public final Void doInBackground(List... listOfLists) {
            // Asks for finalization and garbage collection on the worker thread before queuing the
            // drawing.
            System.runFinalization();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            // The map scene and the overlay list are changed on the UI thread, before
            // onPostExecute hides the loading dialog.
            runOnUiThread(() -> {
                // The old overlay is removed on every run, so switching traffic off clears the
                // lines even though none are drawn afterwards.
                if (trafficPolylines != null) {
                    for (int counter = 0; counter < trafficPolylines.size(); counter++) {
                        mapView.getMapScene().removeMapPolyline(trafficPolylines.get(counter));
                    }
                    trafficPolylines.clear();
                    trafficPolylines = null;
                }
                trafficPolylines = null;
                if (trafficEnabled) {
                    // An empty section list leaves trafficPolylines null, meaning no overlay.
                    if (!listOfLists[0].isEmpty()) {
                        trafficPolylines = new ArrayList<>();
                        MapPolyline mapPolyline;
                        for (Object obj : listOfLists[0]) {
                            Section section = (Section) obj;
                            for (Span span : section.getSpans()) {
                                Color mapPolylineColor = null;
                                // The jam factor ranges from 0 to 10; spans below 4 are not drawn.
                                // 4 - 8 = moderate (yellow), 8 - 10 = heavy (red), otherwise black
                                Double jamFactor = span.getTrafficSpeed().jamFactor;
                                if (jamFactor != null) {
                                    if (jamFactor < 4) {
                                        mapPolylineColor = null;
                                    } else if (jamFactor >= 4 && jamFactor < 8) {
                                        mapPolylineColor = Color.valueOf(1F, 1F, 0F, 0.63F);
                                    } else if (jamFactor >= 8 && jamFactor < 10) {
                                        mapPolylineColor = Color.valueOf(1F, 0F, 0F, 0.63F);
                                    } else {
                                        mapPolylineColor = Color.valueOf(0F, 0F, 0F, 0.63F);
                                    }
                                }
                                // Spans with no jam factor, or one below 4, keep a null colour and
                                // get no line; for example 5.5 draws yellow and 9 draws red, both
                                // at alpha 0.63.
                                if (mapPolylineColor == null) {
                                    continue;
                                }
                                try {
                                    mapPolyline = new MapPolyline(span.getGeometry(),
                                            new MapPolyline.SolidRepresentation(
                                                    new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 10),
                                                    mapPolylineColor,
                                                    new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 1),
                                                    mapPolylineColor, LineCap.ROUND));
                                    // Draw order 1 matches the selected route line, so congestion
                                    // shows at the same level.
                                    mapPolyline.setDrawOrder(1);
                                    trafficPolylines.add(mapPolyline);
                                    mapView.getMapScene().addMapPolyline(mapPolyline);
                                } catch (MapPolyline.Representation.InstantiationException e) {
                                    e.printStackTrace();
                                } catch (MapMeasureDependentRenderSize.InstantiationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Clears the copied list passed in by the caller, not the route's own
                        // sections.
                        listOfLists[0].clear();
                    }
                }
            });
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // Hides the dialog shown by the caller or by onPreExecute.
            ActivityHelper.hideDialog(progressDialog);
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Registration lasts from onStart to onStop, so onRoutesCalculated only receives events while
     * the activity is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The location engine is stopped here as well as in onStop, with both guarded for a missing
     * state or engine.
     */
    @Override
    public final void onDestroy() {
        if (navigationState != null) {
            if (navigationState.locationEngine != null) {
                navigationState.locationEngine.stop();
            }
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        if (navigationState != null) {
            if (navigationState.locationEngine != null) {
                navigationState.locationEngine.stop();
            }
        }
        super.onStop();
    }

    /**
     * Only passes the result to the base class; the permission outcome is handled by
     * RoutingPermissionCallback from onCreate.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void closeBtn(View view) {
        finish();
    }

    public void hideWaypointSheet(View view) {
        waypointSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void cancelBtn(View view) {
        searchSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Has the route manager remove its drawn routes; the lists in this activity are left
     * unchanged.
     */
    public void clearMapButtonClicked(View view) {
        // Without a route manager (location denied) no route was drawn.
        if (routeController == null) {
            return;
        }
        routeController.clearRoutes();
    }

    public void setPickupLocationClicked(View view) {
    }

    public void setDestinationLocationClicked(View view) {
    }

    /**
     * Upon clicking on the trucks icon.
     */
    public void truckOptionClicked(View view) {
        setTravelMode("truck");
    }

    /**
     * Upon clicking on the scooter icon.
     */
    public void scooterOptionClicked(View view) {
        setTravelMode("scooter");
    }

    /**
     * Upon clicking on the car icon.
     */
    public void carOptionClicked(View view) {
        setTravelMode("car");
    }

    /**
     * Upon clicking on the walk icon.
     */
    public void walkOptionClicked(View view) {
        setTravelMode("walk");
    }

    /**
     * Stores the mode, highlights its divider in the primary colour and greys the other three,
     * then requests a new route. For example "walk" colours only walkDivider; an unknown string
     * leaves every divider as it was but is still stored and used for routing.
     */
    public final void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
        switch (travelMode) {
            case "car":
                carDivider.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                truckDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                scooterDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                walkDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                break;

            case "scooter":
                carDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                truckDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                scooterDivider.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                walkDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                break;

            case "truck":
                carDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                truckDivider.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                scooterDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                walkDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                break;

            case "walk":
                carDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                truckDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                scooterDivider.setBackgroundColor(getResources().getColor(R.color.grey));
                walkDivider.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        requestRoute();
    }

    /**
     * Swapping points without setting setPickupLocationClicked again.
     */
    public void swapBtn(View view) {
        // Both ends and their labels are copied before anything is overwritten, so the swap does
        // not lose either side.
        GeoCoordinates start = startCoordinates;
        String startLocation = pickupText.getText().toString();
        GeoCoordinates end = endCoordinates;
        String endLocation = dropoffText.getText().toString();
        pickupText.setText(endLocation);
        startCoordinates = end;
        endCoordinates = start;
        dropoffText.setText(startLocation);
        // A fresh dialog helper is created before rerouting, and requestRoute shows it.
        progressDialog = new ActivityHelper(this);
        requestRoute();
    }

    public void addWaypointsButtonClicked(View view) {
        waypointSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void poiShowBtn(View view) {
        poiSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void onSearchPlaceSelected(Place place) {
    }

    @Override
    public final void onSearchPlaceDeselected(Place place) {
    }

    /**
     * Reloads the recent places into the suggestion list the same way onCreate does, without
     * opening the keyboard.
     */
    private void getPlaces() {
        List<SearchResult> idList = null;
        try {
            idList = AppPreferences.instance.loadRecentPlaces();
        } catch (PlaceSerializationException e) {
            e.printStackTrace();
        }
        if (idList != null && !idList.isEmpty()) {
            placesRv.setVisibility(View.VISIBLE);
            searchResults.clear();
            for (SearchResult searchResult : idList) {
                if (searchResult.place != null){
                    searchResults.add(searchResult);
                }
            }
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(searchResults);
            suggestionAdapter.listener = this;
            placesRv.setLayoutManager(new LinearLayoutManager(this));
            placesRv.setAdapter(suggestionAdapter);
        }
    }

    /**
     * Frames every calculated route, not only the selected one, by building one box from the
     * corners of each route's bounding box; bearing 0 and tilt 0 give a north-up, flat view.
     */
    public final void zoomToRoutes() {
        ArrayList<GeoCoordinates> geoCoordinates = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            GeoBox boundingBox = routes.get(i).getBoundingBox();
            geoCoordinates.add(boundingBox.northEastCorner);
            geoCoordinates.add(boundingBox.southWestCorner);
        }
        GeoBox geoBox = GeoBox.containing(geoCoordinates);
        GeoOrientationUpdate mapCameraOrientationUpdate = new GeoOrientationUpdate(0.0, 0.0);
        mapView.getCamera().lookAt(geoBox, mapCameraOrientationUpdate);
    }

    /**
     * Adds the place as a row in the waypoint list and passes its coordinates to the route
     * manager. The coordinates are turned into JSON for the row and parsed back from that same
     * string before being handed to updateRoute.
     */
    @Override
    public final void onWaypointPlaceAdded(Place place) {
        String locationJson;
        WaypointItem item = new WaypointItem(place.getTitle(), place.getAddress().addressText,
                locationJson = new Gson().toJson(place.getGeoCoordinates()));
        waypoints.add(item);
        refreshWaypointList();
        GeoCoordinates coordinates = new Gson().fromJson(locationJson, GeoCoordinates.class);
        routeController.updateRoute(travelMode, coordinates);
    }

    /**
     * Notifies the adapter of changes, then shows the list or the empty-state text depending on
     * whether any waypoints remain.
     */
    public final void refreshWaypointList() {
        waypointsRv.getAdapter().notifyDataSetChanged();
        if (!waypoints.isEmpty()) {
            waypointsRv.setVisibility(View.VISIBLE);
            noWaypointsText.setVisibility(View.GONE);
        } else {
            waypointsRv.setVisibility(View.GONE);
            noWaypointsText.setVisibility(View.VISIBLE);
        }
    }

    /** Search results of the search sheet: listed for choosing (onResult). */
    @Override
    public final void onSearchResults(List<SearchResult> results) {
        placesRv.setVisibility(View.VISIBLE);
        searchResults.clear();
        searchResults.addAll(results);
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(searchResults);
        suggestionAdapter.listener = this;
        placesRv.setLayoutManager(new LinearLayoutManager(this));
        placesRv.setAdapter(suggestionAdapter);
    }

    /**
     * The routes calculated by the route manager (already drawn): kept with their lines for
     * selection, listed with their time and length, and shown whole.
     */
    @Subscribe
    public void onRoutesCalculated(RoutesCalculatedEvent event) {
        ActivityHelper.hideDialog(progressDialog);
        if (event.routes == null) {
            return;
        }
        routes.clear();
        routes.addAll(event.routes);
        routePolylines.clear();
        // The route lines are copied from the manager, so their order must match event.routes for
        // index-based selection to line up.
        routePolylines.addAll(routeController.polylines);
        selectedRouteIndex = DEFAULT_INDEX;
        placeDetailRv.setLayoutManager(new LinearLayoutManager(this));
        placeDetailRv.setAdapter(new RouteSummaryAdapter(this, routes));
        if (!routes.isEmpty()) {
            zoomToRoutes();
        }
    }

    /**
     * Opens the details of a route: the route goes to the route_data preference, its ends and
     * travel mode to the intent.
     */
    public final void openRouteDetails(int index) {
        Gson converter = new Gson();
        SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
        editor.putString("route_data", converter.toJson(routes.get(index)));
        editor.apply();
        Intent intent = new Intent(this, RouteDetailsActivity.class);
        intent.putExtra("start", converter.toJson(startCoordinates));
        intent.putExtra("destination", converter.toJson(endCoordinates));
        intent.putExtra("startName", pickupText.getText().toString());
        intent.putExtra("destinationName", dropoffText.getText().toString());
        intent.putExtra("selected_option", travelMode);
        startActivity(intent);
    }
}
