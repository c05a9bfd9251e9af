/*
 * Wraps one RoutingEngine and asks it for a car route from start to end, using the car options
 * loaded from AppPreferences; the result arrives through the given callback.
 */
package routing;

import android.util.Log;

import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.RoutingEngine;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.List;

import app.nav.AppPreferences;

/** Car routes between two waypoints, with the saved car options. */
public final class RouteCalculator {
    public final RoutingEngine routingEngine;

    public RouteCalculator() {
        try {
            routingEngine = new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.error);
        }
    }

    public final void calculateRoute(Waypoint start, Waypoint end, CalculateRouteCallback callback) {
        List<Waypoint> waypoints = new ArrayList<>();
        waypoints.add(start);
        waypoints.add(end);
        Log.d("RouteCalculator", "Route from " + start.coordinates + " to " + end.coordinates);
        // Options are loaded on every call, so a change to the saved car options applies to the
        // next route; the waypoint list holds start, then end.
        routingEngine.calculateRoute(waypoints, AppPreferences.instance.loadCarOptions(), callback);
    }
}
