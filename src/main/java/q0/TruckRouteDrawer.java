/*
 * Route callback that adds the first calculated route to the map, reached through owner.route, as
 * a polyline of width 10.
 */
package q0;

import com.here.sdk.core.Color;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingError;

import java.util.List;

import app.callbacks.RouteMapLoadCallback;

/**
 * Draws the truck route calculated through the route's stops on the route screen's map.
 */
public final class TruckRouteDrawer implements CalculateRouteCallback {
    public final RouteMapLoadCallback owner;

    public TruckRouteDrawer(RouteMapLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRouteCalculated(RoutingError routingError, List<Route> routes) {
        // A routing error or an empty result is dropped and nothing is shown; only the first route
        // is drawn, and the line is not kept anywhere for later removal.
        if (routingError != null || routes == null || routes.isEmpty()) {
            return;
        }
        MapPolyline polyline = new MapPolyline(routes.get(0).getGeometry(), 10, Color.valueOf(0, 0.56f, 0.54f, 0.63f));
        owner.route.mapView.getMapScene().addMapPolyline(polyline);
    }
}
