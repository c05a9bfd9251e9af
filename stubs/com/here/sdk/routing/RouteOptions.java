// A stand-in for the HERE SDK (com.here.sdk.routing.RouteOptions): only the members this app uses.
package com.here.sdk.routing;

import java.util.Date;

public final class RouteOptions {
    public OptimizationMode optimizationMode = OptimizationMode.FASTEST;
    public int alternatives;
    public Date departureTime;
    public boolean enableRouteHandle;

    public RouteOptions() {
    }

    public RouteOptions(OptimizationMode optimizationMode, int alternatives, Date departureTime) {
        this.optimizationMode = optimizationMode;
        this.alternatives = alternatives;
        this.departureTime = departureTime;
    }
}
