// A stand-in for the HERE SDK (com.here.sdk.routing.CalculateRouteCallback): only the members this app uses.
package com.here.sdk.routing;

import java.util.List;

public interface CalculateRouteCallback {
    void onRouteCalculated(RoutingError routingError, List<Route> routes);
}
