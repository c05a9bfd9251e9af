/*
 * Route callback for the simulate and device-location buttons: it records which kind of drive the
 * route is for and hands the first route to RouteController.navigate.
 */
package routing;

import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingError;

import java.util.List;

/** The route of the simulated or device-location buttons: drawn and followed that way. */
public final class RouteCalcCallback implements CalculateRouteCallback {
    public final RouteController routeController;
    public final boolean simulation;

    public RouteCalcCallback(RouteController routeController, boolean simulation) {
        this.routeController = routeController;
        this.simulation = simulation;
    }

    @Override
    public final void onRouteCalculated(RoutingError routingError, List<Route> routes) {
        if (routingError != null || routes == null || routes.isEmpty()) {
            routeController.activity.messageView.setText("Error while calculating a route: " + routingError);
            return;
        }
        // Must come before navigate, which reads simulating to decide whether to start the
        // location simulator.
        routeController.simulating = simulation;
        routeController.navigate(routes.get(0));
    }
}
