/*
 * Tests the navigation screens as the driver reaches them from the route's 360 view: routing,
 * route details, guidance, preferences, truck specifications, the map screen and its menu. The
 * helpers chain: route360() opens the view and keeps it in the route360 field,
 * openRoutingFromRoute360, routingWithLocationDenied and openMap start from it, and startGuidance
 * keeps the location manager in the locations field for moveTo. So route360() must run before
 * openMap(route360) or a later click on route360, and startGuidance before moveTo. Location is
 * granted before each test; some tests deny it to check that screens survive with no route, map
 * scene or controller.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.navigation.MainActivity;
import com.example.arcomdriver.route.navigation.activity.AvoidCountriesActivity;
import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;
import com.example.arcomdriver.route.navigation.activity.DownloadRegionMapsActivity;
import com.example.arcomdriver.route.navigation.activity.GpxPlayerActivity;
import com.example.arcomdriver.route.navigation.activity.GpxTracksActivity;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.example.arcomdriver.route.navigation.activity.PreferencesActivity;
import com.example.arcomdriver.route.navigation.activity.RouteDetailsActivity;
import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.example.arcomdriver.route.navigation.activity.TruckSpecificationsActivity;
import com.google.gson.Gson;
import com.here.sdk.core.CountryCode;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.maploader.InstalledRegion;
import com.here.sdk.maploader.MapDownloader;
import com.here.sdk.routing.CarOptions;
import com.here.sdk.routing.PedestrianOptions;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingEngine;
import com.here.sdk.routing.TruckOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.nav.AppPreferences;
import app.nav.NavUtils;
import app.ui.navigation.RouteController;
import routes.RouteFlow;
import testsupport.AppFlow;

/**
 * The navigation part's jobs, from the route's 360 view of the signed-in driver: a route with its
 * length, time and maneuvers, turn-by-turn guidance to arrival, a travel-mode preference used by
 * the next route, truck specifications left partly empty, and the map screen with its menu's
 * avoided countries, offline maps and GPX tracks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NavigationJobsTest {
    /** The route's start and its current stop (Jordan Lee) as the geocoder holds them. */
    static final GeoCoordinates MAIN_WAREHOUSE = new GeoCoordinates(47.5601, -122.3395);
    /**
     * With MAIN_WAREHOUSE this fixes the expected route: the tests compare route lengths with the
     * straight distance between the two points.
     */
    static final GeoCoordinates ALDER_LANE = new GeoCoordinates(47.6101, -122.2015);

    Application app;
    Activity_Route360 route360;

    /**
     * Runs before every test, so each one starts with location granted and must deny it itself if
     * needed.
     */
    @Before
    public void grantLocation() {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Lays the list out at 1080 x 1920 so that it binds rows; without a layout pass no view holder
     * exists and the lookup returns null.
     */
    static View row(RecyclerView list, int position) {
        // Height is AT_MOST 1920, so only the rows that fit are bound; a position beyond them
        // fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * The live route's 360 view once the way to its current stop (Jordan Lee) from the route's
     * start (the Main Warehouse) is known: the driver signs in to the tenant with routes only and
     * views the route.
     */
    Activity_Route360 route360() {
        route360 = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // The test takes unusedNote being filled as the sign that the way to the current stop is
        // known.
        assertTrue("the current stop's way is not known", AppFlow.waitFor(() -> !route360.unusedNote.isEmpty(), 20000));
        assertEquals("Jordan Lee", route360.stopNameText.getText().toString());
        return route360;
    }

    /** The routing screen opened from the route's 360 view with location denied: no map scene, no route. */
    RoutingActivity routingWithLocationDenied() {
        Activity_Route360 route = route360();
        // Denied only after the 360 view is up, so the 360 view is built with location and only
        // the routing screen opened next runs without it.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (RoutingActivity) AppFlow.click(route, R.id.stopInfoLayout);
    }

    /** The routing screen as the route's 360 view opens it: a tap on its current stop. */
    RoutingActivity openRoutingFromRoute360() {
        // The routing screen calculates its route asynchronously; callers get it only once at
        // least one route is there.
        RoutingActivity routing = (RoutingActivity) AppFlow.click(route360(), R.id.stopInfoLayout);
        assertTrue("no route was calculated", AppFlow.waitFor(() -> !routing.routes.isEmpty(), 10000));
        return routing;
    }

    /** The map screen as the route's 360 view opens it: a tap on its map. */
    static MainActivity openMap(Activity_Route360 route) {
        View map = route.findViewById(R.id.map_view);
        // A down and an up at the same point, 40 ms apart, form a tap on the map view; a click
        // call is not used.
        long time = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 10, 10, 0));
        MainActivity main = (MainActivity) AppFlow.next(route, 10000);
        // The controller is set after the screen starts, and the menu and navigate steps need it.
        assertTrue("the map screen has no controller", AppFlow.waitFor(() -> main.routeController != null, 5000));
        return main;
    }

    /** The screen an entry of the map screen's menu (in its toolbar) opens. */
    static Intent menu(MainActivity main, int itemId) {
        Toolbar bar = main.findViewById(R.id.toolbar);
        // The toolbar's menu is inflated after the screen starts, so the entry is waited for
        // before it is performed.
        assertTrue("no such menu entry", AppFlow.waitFor(() -> bar.getMenu().findItem(itemId) != null, 5000));
        bar.getMenu().performIdentifierAction(itemId, 0);
        // Returns the intent without starting it; callers start it with AppFlow.start or
        // Robolectric.buildActivity.
        Intent started = AppFlow.startedScreen(main);
        assertNotNull("the menu entry opened nothing", started);
        return started;
    }

    @Test
    public void routeShowsItsLengthTimeAndManeuvers() {
        RoutingActivity routing = openRoutingFromRoute360();
        assertEquals("Main Warehouse", routing.pickupText.getText().toString());
        assertEquals("Jordan Lee", routing.dropoffText.getText().toString());
        Route route = routing.routes.get(0);
        // Within 1 m of the straight distance between the two points, which is the length the
        // routing engine gives this route.
        assertEquals(MAIN_WAREHOUSE.distanceTo(ALDER_LANE), route.getLengthInMeters(), 1.0);
        // Duration is length divided by the engine's CAR_SPEED, rounded to whole seconds.
        assertEquals(Math.round(route.getLengthInMeters() / RoutingEngine.CAR_SPEED), route.getDuration().getSeconds());

        row(routing.findViewById(R.id.place_detail_rv), 0).findViewById(R.id.route_details_btn).performClick();
        RouteDetailsActivity details = (RouteDetailsActivity) AppFlow.next(routing, 5000);
        // This straight route has two maneuvers: the departure heading and the arrival.
        assertTrue(AppFlow.waitFor(() -> details.maneuverItems.size() == 2, 5000));
        // The details screen formats time and distance with NavUtils, so the same calls give the
        // expected text.
        assertEquals(NavUtils.formatDuration(route.getDuration().getSeconds()), details.timeText.getText().toString());
        assertEquals(NavUtils.formatDistance(route.getLengthInMeters()), details.distanceText.getText().toString());
        assertTrue(details.maneuverItems.get(0).text.startsWith("Head northeast"));
        assertEquals("Arrive at your destination.", details.maneuverItems.get(1).text);
    }

    /** With no device location yet, the routing screen's location button shows the default location. */
    @Test
    public void locationButtonWithoutAFixShowsTheDefaultLocation() {
        RoutingActivity routing = openRoutingFromRoute360();
        routing.findViewById(R.id.resetLocationFab).performClick();
        // No location was simulated, so the button warns and moves the camera to the controller's
        // default.
        assertEquals("GPS is not enabled! using default location", ShadowToast.getTextOfLatestToast());
        assertEquals(RouteController.defaultCoordinates, routing.mapView.getCamera().getState().targetCoordinates);
    }

    LocationManager locations;

    /** From the route's details to guidance started from the device's location at the route's start. */
    NavigationActivity startGuidance() {
        RoutingActivity routing = openRoutingFromRoute360();
        row(routing.findViewById(R.id.place_detail_rv), 0).findViewById(R.id.route_details_btn).performClick();
        RouteDetailsActivity details = (RouteDetailsActivity) AppFlow.next(routing, 5000);
        // GPS is enabled and the first fix placed at the route's start before guidance begins, so
        // guidance starts from there.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).simulateLocation(fix(MAIN_WAREHOUSE));

        NavigationActivity navigation = (NavigationActivity) AppFlow.click(details, R.id.start_navigation_btn);
        assertTrue(AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Stored only once guidance is running; moveTo uses this field for later fixes.
        assertTrue("guidance did not start", AppFlow.waitFor(() -> navigation.routeController.navigationActive, 10000));
        this.locations = locations;
        return navigation;
    }

    /** A new device location, more than the location engine's one second after the last. */
    void moveTo(GeoCoordinates c) {
        Shadows.shadowOf(locations).simulateLocation(fix(c));
        // Always false, so this only lets 1.5 s pass before the caller reads the screen.
        AppFlow.waitFor(() -> false, 1500);
    }

    @Test
    public void navigationGuidesToArrival() {
        NavigationActivity navigation = startGuidance();
        TextView info = navigation.findViewById(R.id.message_view);
        moveTo(MAIN_WAREHOUSE.interpolate(ALDER_LANE, 0.5));
        // The two points are about 11.8 km apart, so at the midpoint about 5.9 km remain to the
        // arrival maneuver.
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("In 5.9 km : Arrive at your destination."));
        moveTo(ALDER_LANE);
        // The fix at the stop itself ends guidance with this message.
        assertEquals("Destination reached.", info.getText().toString());
    }

    @Test
    public void gpxTrackIsRecordedListedAndReplayed() throws Exception {
        NavigationActivity navigation = startGuidance();
        // The record button is pressed before the two moves and again after them, so the file
        // holds those fixes.
        navigation.findViewById(R.id.record_gpx_img).performClick();
        moveTo(MAIN_WAREHOUSE.interpolate(ALDER_LANE, 0.5));
        moveTo(ALDER_LANE);
        navigation.findViewById(R.id.record_gpx_img).performClick();
        java.io.File[] saved = navigation.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles();
        assertEquals(1, saved.length);
        // The file name starts with the route's start and stop names joined by " - ".
        assertTrue(saved[0].getName().startsWith("Main Warehouse - Jordan Lee_"));

        // The player asks for every permission the app declares; the user grants them.
        AppFlow.grantPermissions();
        // Reuses the route360 field that startGuidance filled through route360().
        MainActivity main = openMap(route360);
        GpxTracksActivity tracks = (GpxTracksActivity) AppFlow.start(menu(main, R.id.gpx_tracks));
        row(tracks.findViewById(R.id.tracksRV), 0).performClick();
        GpxPlayerActivity player = (GpxPlayerActivity) AppFlow.next(tracks, 5000);
        assertEquals(saved[0].getName(), player.gpxFile);
        assertTrue(AppFlow.waitFor(() -> player.mapView.getMapScene().polylines.size() == 1, 5000));
        // Two vertices match the two fixes made while recording.
        assertEquals(2, player.mapView.getMapScene().polylines.get(0).getGeometry().vertices.size());
    }

    /** With location denied the navigation screen has no guidance; its traffic button still toggles. */
    @Test
    public void trafficToggleWithLocationDeniedKeepsTheScreen() {
        RoutingActivity routing = openRoutingFromRoute360();
        row(routing.findViewById(R.id.place_detail_rv), 0).findViewById(R.id.route_details_btn).performClick();
        RouteDetailsActivity details = (RouteDetailsActivity) AppFlow.next(routing, 5000);
        // Denied only after the details screen is open, so only the navigation screen starts
        // without location.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NavigationActivity navigation = (NavigationActivity) AppFlow.click(details, R.id.start_navigation_btn);
        navigation.findViewById(R.id.traffic_img).performClick();
        assertFalse(navigation.traffic);
        // No controller means no guidance was set up; the toggle above still ran without one.
        assertNull(navigation.routeController);
    }

    /**
     * With location denied the routing screen calculates no route; its points-of-interest sheet
     * still closes with the chosen categories kept, and no loading dialog is left up.
     */
    @Test
    public void poiSheetClosedWithNoRouteKeepsTheScreen() {
        RoutingActivity routing = routingWithLocationDenied();
        // The routing screen reports the denial with this toast instead of calculating a route.
        assertEquals("Location denied.", ShadowToast.getTextOfLatestToast());
        routing.findViewById(R.id.eat_img).performClick();
        row(routing.findViewById(R.id.poi_rv), 0).findViewById(R.id.poi_sw).performClick();
        routing.findViewById(R.id.poi_done_btn).performClick();
        assertTrue(routing.routes.isEmpty());
        // The one switched-on category stays selected after the sheet closes, even with no route
        // to search along.
        assertEquals(1, routing.selectedCategories.size());
        assertFalse(routing.progressDialog.isShowing());
    }

    /** With location denied (no route), the routing screen's traffic button toggles and leaves no loading dialog up. */
    @Test
    public void trafficToggleWithNoRouteLeavesNoLoadingDialog() {
        RoutingActivity routing = routingWithLocationDenied();
        routing.findViewById(R.id.traffic_img).performClick();
        // The traffic flag turns on even with no route, and no loading dialog is left up.
        assertTrue(routing.trafficEnabled);
        assertFalse(routing.progressDialog.isShowing());
    }

    /** With location denied (no route manager), choosing a travel mode or clearing the map keeps the routing screen. */
    @Test
    public void travelModeAndClearMapWithLocationDeniedKeepTheScreen() {
        RoutingActivity routing = routingWithLocationDenied();
        routing.findViewById(R.id.truck_type).performClick();
        routing.findViewById(R.id.clear_map_btn).performClick();
        // The chosen mode is kept even though no route manager exists to use it.
        assertEquals("truck", routing.travelMode);
        assertFalse(routing.progressDialog.isShowing());
        assertFalse(routing.isFinishing());
    }

    /**
     * A place added as a waypoint is offered again as a recent place; with location denied (no map
     * scene), choosing it as a waypoint adds nothing and keeps the routing screen.
     */
    @Test
    public void recentPlaceAsWaypointWithLocationDeniedKeepsTheScreen() {
        RoutingActivity routing = openRoutingFromRoute360();
        routing.findViewById(R.id.waypoints_btn).performClick();
        routing.findViewById(R.id.add_waypoint_btn).performClick();
        // The search runs on the query text; a submit is not needed for results to appear.
        routing.searchView.setQuery("Alder Lane", false);
        assertTrue(AppFlow.waitFor(() -> !routing.searchResults.isEmpty(), 5000));
        // Tapping the first result adds it as a waypoint and makes it a recent place.
        AppFlow.tapRow(routing.placesRv, 0);
        assertEquals(1, routing.waypoints.size());
        routing.findViewById(R.id.close_routing_img).performClick();

        Shadows.shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A second routing screen, opened from the stored 360 view with location now denied.
        RoutingActivity denied = (RoutingActivity) AppFlow.click(route360, R.id.stopInfoLayout);
        // With no query typed, the one result is the recent place from the first screen.
        assertEquals(1, denied.searchResults.size());
        denied.findViewById(R.id.waypoints_btn).performClick();
        denied.findViewById(R.id.add_waypoint_btn).performClick();
        AppFlow.tapRow(denied.placesRv, 0);
        // With no map scene the waypoint is not added, and the screen stays open.
        assertTrue(denied.waypoints.isEmpty());
        assertFalse(denied.isFinishing());
    }

    static Location fix(GeoCoordinates c) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(c.latitude);
        location.setLongitude(c.longitude);
        // Current wall time and elapsed realtime make the fix count as fresh rather than stale.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void walkPreferenceIsUsedByTheNextRoute() {
        RoutingActivity routing = openRoutingFromRoute360();
        routing.findViewById(R.id.preference_txt).performClick();
        Intent opened = Shadows.shadowOf(routing).getNextStartedActivity();
        // The preferences screen is built directly from the intent the routing screen started, so
        // its lifecycle can be paused below.
        ActivityController<PreferencesActivity> screen = Robolectric.buildActivity(PreferencesActivity.class, opened).setup();
        PreferencesActivity preferences = screen.get();
        ViewPager2 pager = preferences.findViewById(R.id.viewPagerVP);
        // Page 3 of the pager holds the walking options; its field exists only once the page is
        // created.
        pager.setCurrentItem(3, false);
        assertTrue(AppFlow.waitFor(() -> preferences.findViewById(R.id.walkSpeedET) != null, 5000));
        AppFlow.type(preferences, R.id.walkSpeedET, "2.5");
        // Leaving the screen saves the page's options.
        screen.pause();
        // AppPreferences.instance is read back after the pause, so the value was saved and not
        // only typed.
        PedestrianOptions saved = AppPreferences.instance.loadPedestrianOptions();
        assertEquals(2.5, saved.walkSpeedInMetersPerSecond, 0.0001);

        routing.findViewById(R.id.walk_type).performClick();
        // The walk button recalculates with pedestrian options; the wait is for a route whose mode
        // is pedestrian, not the earlier car route.
        assertTrue(AppFlow.waitFor(() -> RoutingEngine.lastOptions instanceof PedestrianOptions && !routing.routes.isEmpty()
                && routing.routes.get(0).getTransportMode().equals("pedestrian"), 10000));
        Route walk = routing.routes.get(0);
        // With the saved speed of 2.5 m/s, a route of L metres takes round(L / 2.5) seconds.
        assertEquals(Math.round(walk.getLengthInMeters() / 2.5), walk.getDuration().getSeconds());
    }

    /** An emptied alternatives field is saved as one route when the screen is left, instead of failing. */
    @Test
    public void emptyAlternativesAreStoredAsOne() {
        RoutingActivity routing = openRoutingFromRoute360();
        routing.findViewById(R.id.preference_txt).performClick();
        ActivityController<PreferencesActivity> screen = Robolectric.buildActivity(PreferencesActivity.class,
                Shadows.shadowOf(routing).getNextStartedActivity()).setup();
        assertTrue(AppFlow.waitFor(() -> screen.get().findViewById(R.id.routeAlternativesET) != null, 5000));
        // An empty field is not a number; the pause must still save, using one route.
        AppFlow.type(screen.get(), R.id.routeAlternativesET, "");
        screen.pause();
        assertEquals(1, AppPreferences.instance.loadCarOptions().routeOptions.alternatives);
    }

    /**
     * The map screen from the 360 view, with the way from the route's start to its current stop;
     * a country avoided in its menu's preferences goes with the route its navigate button asks for.
     */
    @Test
    public void mapScreenRoutesTheStopAvoidingTheChosenCountries() {
        MainActivity main = openMap(route360());
        // The map screen shows the full addresses of the route's start and stop, not the stop's
        // name.
        assertEquals("4500 East Marginal Way S, Seattle, WA 98134, United States", main.pickupText.getText().toString());
        assertEquals("18 Alder Lane, Bellevue, WA 98004, United States", main.dropoffText.getText().toString());

        ActivityController<PreferencesActivity> screen = Robolectric.buildActivity(PreferencesActivity.class, menu(main, R.id.preferences)).setup();
        PreferencesActivity preferences = screen.get();
        assertTrue(AppFlow.waitFor(() -> preferences.findViewById(R.id.avoidCountriesLL) != null, 5000));
        preferences.findViewById(R.id.avoidCountriesLL).performClick();
        Intent asked = AppFlow.startedScreen(preferences);
        AvoidCountriesActivity countries = (AvoidCountriesActivity) AppFlow.start(asked);
        // The country's row is found by its position in the adapter's items, then its check box is
        // clicked.
        AppFlow.tapRow(countries.recyclerView, countries.countryAdapter.items.indexOf("Canada")).findViewById(R.id.itemCheckCB).performClick();
        countries.onBackPressed();
        // The test hands the countries screen's result back to the preferences screen itself,
        // since the two screens were started separately.
        Shadows.shadowOf(preferences).receiveResult(asked, Shadows.shadowOf(countries).getResultCode(), Shadows.shadowOf(countries).getResultIntent());
        // Leaving the screen saves the page's options.
        screen.pause();

        main.findViewById(R.id.navigate).performClick();
        // The navigate button passes the saved avoided country in the car options it asks for.
        assertEquals(List.of(CountryCode.CAN), ((CarOptions) RoutingEngine.lastOptions).avoidanceOptions.countries);
        assertTrue("no route was calculated", AppFlow.waitFor(() -> main.routeController.route != null, 10000));
        assertEquals(MAIN_WAREHOUSE.distanceTo(ALDER_LANE), main.routeController.route.getLengthInMeters(), 1.0);
    }

    @Test
    public void offlineRegionIsDownloaded() throws Exception {
        DownloadMapsActivity maps = (DownloadMapsActivity) AppFlow.start(menu(openMap(route360()), R.id.offline_maps));
        // The downloader lists three top regions; the first one opens its sub-regions.
        assertTrue(AppFlow.waitFor(() -> maps.regions.size() == 3, 5000));
        row(maps.findViewById(R.id.region_rv), 0).findViewById(R.id.main_cv).performClick();
        DownloadRegionMapsActivity northAmerica = (DownloadRegionMapsActivity) AppFlow.next(maps, 5000);
        assertTrue(AppFlow.waitFor(() -> northAmerica.regionAdapter != null, 5000));
        row(northAmerica.findViewById(R.id.region_map_rv), 0).findViewById(R.id.region_img).performClick();
        DownloadRegionMapsActivity unitedStates = (DownloadRegionMapsActivity) AppFlow.next(northAmerica, 5000);
        assertTrue(AppFlow.waitFor(() -> unitedStates.regionAdapter != null, 5000));
        assertEquals("Washington", unitedStates.visibleRegions.get(0).name);
        row(unitedStates.findViewById(R.id.region_map_rv), 0).findViewById(R.id.region_img).performClick();

        // The downloader is shared through DownloadMapsActivity's static downloadState, so the
        // download started on the sub-region screen is visible here.
        MapDownloader downloader = DownloadMapsActivity.downloadState.mapDownloader;
        assertTrue(AppFlow.waitFor(() -> {
            try {
                for (InstalledRegion r : downloader.getInstalledRegions()) {
                    if (r.regionId.id == unitedStates.visibleRegions.get(0).regionId.id) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception while listing installed regions counts as not installed yet, and
                // the wait goes on.
                return false;
            }
            return false;
        }, 5000));
        // Once installed, the region is no longer among the adapter's selected regions.
        assertFalse(unitedStates.regionAdapter.selected.contains(unitedStates.visibleRegions.get(0)));
    }

    /** Empty truck fields stay empty (null) instead of failing; the filled one is kept. */
    @Test
    public void emptyTruckFieldsAreStoredAsNone() {
        RoutingActivity routing = openRoutingFromRoute360();
        PreferencesActivity preferences = (PreferencesActivity) AppFlow.click(routing, R.id.preference_txt);
        ViewPager2 pager = preferences.findViewById(R.id.viewPagerVP);
        // Page 1 of the pager holds the truck options with the specifications entry.
        pager.setCurrentItem(1, false);
        assertTrue(AppFlow.waitFor(() -> preferences.findViewById(R.id.specificationsLL) != null, 5000));
        preferences.findViewById(R.id.specificationsLL).performClick();
        Intent started = Shadows.shadowOf(preferences).getNextStartedActivity();
        assertEquals(TruckSpecificationsActivity.class.getName(), started.getComponent().getClassName());
        TruckSpecificationsActivity truck = (TruckSpecificationsActivity) AppFlow.start(started);
        AppFlow.type(truck, R.id.widthET, "");
        AppFlow.type(truck, R.id.heightET, "400");
        truck.onBackPressed();
        // The back press finishes with RESULT_OK and the specifications as JSON, which Gson reads
        // back below.
        Intent result = Shadows.shadowOf(truck).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(truck).getResultCode());
        com.here.sdk.transport.TruckSpecifications specs = new Gson().fromJson(result.getStringExtra("truckSpecifications"),
                com.here.sdk.transport.TruckSpecifications.class);
        // The emptied width becomes null, as does the untouched weight per axle group, while the
        // height keeps 400.
        assertNull(specs.widthInCentimeters);
        assertEquals(Integer.valueOf(400), specs.heightInCentimeters);
        assertNull(specs.weightPerAxleGroup);

        TruckOptions before = AppPreferences.instance.loadTruckOptions();
        // The stored truck options still have no height: the specifications screen alone does not
        // save them.
        assertNull(before.truckSpecifications.heightInCentimeters);
    }

    /** A decimal width asks for whole numbers and keeps the screen, whose edits stay. */
    @Test
    public void decimalTruckWidthKeepsTheScreen() {
        PreferencesActivity preferences = (PreferencesActivity) AppFlow.click(openRoutingFromRoute360(), R.id.preference_txt);
        ((ViewPager2) preferences.findViewById(R.id.viewPagerVP)).setCurrentItem(1, false);
        assertTrue(AppFlow.waitFor(() -> preferences.findViewById(R.id.specificationsLL) != null, 5000));
        preferences.findViewById(R.id.specificationsLL).performClick();
        TruckSpecificationsActivity truck = (TruckSpecificationsActivity) AppFlow.start(AppFlow.startedScreen(preferences));
        AppFlow.type(truck, R.id.widthET, "2.5");
        truck.onBackPressed();
        // The back press is refused, so the screen stays open with the toast shown.
        assertFalse(truck.isFinishing());
        assertEquals("Please enter whole numbers only", ShadowToast.getTextOfLatestToast());
        // The refused value stays in the field for the user to correct.
        assertEquals("2.5", ((TextView) truck.findViewById(R.id.widthET)).getText().toString());
    }
}
