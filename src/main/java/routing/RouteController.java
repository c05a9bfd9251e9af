/*
 * Runs the map screen's route flow: prepareRoute picks the two ends, and a CalculateRouteCallback
 * hands the result to navigate. navigate draws the route, points the camera at it and gives it to
 * a VisualNavigator; stopGuidance or clearMap end it. Fixes from the tracker, or from a
 * LocationSimulator when simulating, arrive in onLocationUpdated. That method moves the camera
 * and, while a route is set, drives the navigator, whose progress, maneuver and arrival callbacks
 * write to activity.messageView. The added markers and lines are kept in lists so that clearMap
 * removes exactly those.
 */
package routing;

import android.widget.Toast;

import app.nav.NavUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.MainActivity;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoOrientationUpdate;
import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapView;
import com.here.sdk.navigation.DestinationReachedListener;
import com.here.sdk.navigation.LocationSimulator;
import com.here.sdk.navigation.LocationSimulatorOptions;
import com.here.sdk.navigation.ManeuverNotificationListener;
import com.here.sdk.navigation.ManeuverProgress;
import com.here.sdk.navigation.RouteProgress;
import com.here.sdk.navigation.RouteProgressListener;
import com.here.sdk.navigation.VisualNavigator;
import com.here.sdk.routing.Maneuver;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;

/**
 * Route and guidance of the map screen: the route between its two waypoints is drawn, then
 * followed with the device location or a simulated drive along it, each maneuver notice written
 * to the screen's message view.
 */
public final class RouteController implements LocationListener, RouteProgressListener, ManeuverNotificationListener,
        DestinationReachedListener {
    public final MainActivity activity;
    public final MapView mapView;
    public final CameraController cameraController;
    public final RouteCalculator routeCalculator = new RouteCalculator();
    public final VisualNavigator visualNavigator;
    /**
     * Everything navigate adds to the map scene; clearMap removes these and empties both lists.
     */
    public final ArrayList<MapMarker> markers = new ArrayList<>();
    public final ArrayList<MapPolyline> polylines = new ArrayList<>();
    /**
     * Non-null only while a simulated drive runs; stopGuidance stops it and sets it to null.
     */
    public LocationSimulator locationSimulator;
    public boolean simulating;
    public Waypoint start;
    public Waypoint end;
    /**
     * The route being followed; while it is null there is no guidance, and onLocationUpdated skips
     * the navigator.
     */
    public Route route;

    public RouteController(MainActivity activity) {
        this.activity = activity;
        this.mapView = activity.mapView;
        LocationTracker locationTracker = new LocationTracker();
        cameraController = new CameraController(mapView, locationTracker);
        // The target is set before start so that no early fix is dropped; the camera gets fixes
        // through this controller, not directly.
        locationTracker.target = this;
        locationTracker.start();
        try {
            visualNavigator = new VisualNavigator();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of VisualNavigator failed: " + e.error);
        }
        // Initial ends copied from the activity; prepareRoute reads them again before each route.
        start = activity.startWaypoint;
        end = activity.endWaypoint;
    }

    /** Removes the route and its markers and ends guidance. */
    public final void clearMap() {
        for (MapMarker marker : markers) {
            mapView.getMapScene().removeMapMarker(marker);
        }
        markers.clear();
        for (MapPolyline polyline : polylines) {
            mapView.getMapScene().removeMapPolyline(polyline);
        }
        polylines.clear();
        stopGuidance();
    }

    /**
     * Sets the route's ends: the screen's two waypoints, or with the device location (not
     * simulated) the device's last location to the destination. False when that location is
     * unknown.
     */
    public final boolean prepareRoute(boolean simulated) {
        // simulating and both ends are reset on every call, even when false is returned, so a
        // failed device-location attempt leaves the screen's waypoints in place.
        simulating = simulated;
        start = activity.startWaypoint;
        end = activity.endWaypoint;
        if (!simulated) {
            Location location = cameraController.locationTracker.lastLocation();
            if (location == null) {
                Toast.makeText(activity, "No device location found.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Only the start moves to the device; the destination stays the screen's end waypoint.
            start = new Waypoint(location.coordinates);
        }
        return true;
    }

    /** Draws the route with markers at both ends, shows its length and time, and starts guidance. */
    public final void navigate(Route route) {
        this.route = route;
        // Nothing already on the map is removed here, so a second route is drawn next to the first
        // unless clearMap ran in between.
        mapView.getMapScene().addMapPolyline(newLine(route));
        for (Waypoint waypoint : new Waypoint[]{start, end}) {
            MapMarker marker = new MapMarker(waypoint.coordinates, MapImageFactory.fromResource(activity.getResources(), R.drawable.green_dot));
            mapView.getMapScene().addMapMarker(marker);
            markers.add(marker);
        }
        // Fits the whole route in view with bearing 0 and tilt 0 (GeoOrientationUpdate takes
        // bearing, then tilt).
        mapView.getCamera().lookAt(route.getBoundingBox(), new GeoOrientationUpdate(0.0, 0.0));
        activity.messageView.setText("Route: " + NavUtils.formatDistance(route.getLengthInMeters())
                + NavUtils.formatDuration(route.getDuration().getSeconds()));
        visualNavigator.setRoute(route);
        visualNavigator.setRouteProgressListener(this);
        visualNavigator.setManeuverNotificationListener(this);
        visualNavigator.setDestinationReachedListener(this);
        if (simulating) {
            try {
                locationSimulator = new LocationSimulator(route, new LocationSimulatorOptions());
                // Simulated fixes come back through onLocationUpdated, the same path as device
                // fixes; if the simulator cannot be made, the route stays drawn and set on the
                // navigator.
                locationSimulator.setListener(this);
                locationSimulator.start();
            } catch (InstantiationErrorException e) {
                activity.messageView.setText("Simulation failed: " + e.error);
            }
        }
    }

    private MapPolyline newLine(Route route) {
        MapPolyline line = new MapPolyline(route.getGeometry(), 20, Color.valueOf(activity.getResources().getColor(R.color.selectedRouteColor)));
        polylines.add(line);
        return line;
    }

    private void stopGuidance() {
        if (locationSimulator != null) {
            locationSimulator.stop();
            locationSimulator = null;
        }
        // Clearing the navigator's route and the field together ends guidance: later fixes only
        // move the camera.
        visualNavigator.setRoute(null);
        route = null;
    }

    @Override
    public final void onLocationUpdated(Location location) {
        cameraController.onLocationUpdated(location);
        if (route != null) {
            visualNavigator.onLocationUpdated(location);
        }
    }

    @Override
    public final void onRouteProgressUpdated(RouteProgress routeProgress) {
        if (routeProgress.maneuverProgress.isEmpty()) {
            return;
        }
        // The first entry is the next maneuver; with 250 meters left it shows "In ", then
        // formatDistance(250), then ": " and the maneuver text.
        ManeuverProgress next = routeProgress.maneuverProgress.get(0);
        Maneuver maneuver = visualNavigator.getManeuver(next.maneuverIndex);
        if (maneuver != null) {
            activity.messageView.setText("In " + NavUtils.formatDistance(next.remainingDistanceInMeters) + ": " + maneuver.getText());
        }
    }

    @Override
    public final void onManeuverNotification(String text) {
        // Appended below the progress line; the next progress update replaces the whole text
        // through setText.
        activity.messageView.append("\n" + text);
    }

    @Override
    public final void onDestinationReached() {
        activity.messageView.setText("Destination reached.");
        // The route line and markers stay on the map; only guidance and any simulation stop.
        stopGuidance();
    }
}
