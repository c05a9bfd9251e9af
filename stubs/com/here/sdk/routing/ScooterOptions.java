// A stand-in for the HERE SDK (com.here.sdk.routing.ScooterOptions): only the members this app uses.
package com.here.sdk.routing;

public final class ScooterOptions {
    public RouteOptions routeOptions = new RouteOptions();
    public RouteTextOptions textOptions = new RouteTextOptions();
    public AvoidanceOptions avoidanceOptions = new AvoidanceOptions();
    public boolean allowHighway;

    public ScooterOptions() {
    }
}
