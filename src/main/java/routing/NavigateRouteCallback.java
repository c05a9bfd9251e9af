/*
 * Route callback of the navigate button. On success it hands the first route to
 * RouteController.navigate, using the simulating flag that prepareRoute already set. On failure it
 * writes the error to the message view.
 */
package routing;

import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingError;

import java.util.List;

/** The route of the navigate button: drawn and followed as prepared (see RouteController.prepareRoute). */
public final class NavigateRouteCallback implements CalculateRouteCallback {
    public final RouteController routeController;

    public NavigateRouteCallback(RouteController routeController) {
        this.routeController = routeController;
    }

    @Override
    public final void onRouteCalculated(RoutingError routingError, List<Route> routes) {
        if (routingError != null || routes == null || routes.isEmpty()) {
            // An empty result with no error also lands here.
            routeController.activity.messageView.setText("Error while calculating a route: " + routingError);
            return;
        }
        routeController.navigate(routes.get(0));
    }
}
