// A stand-in for the HERE SDK (com.here.sdk.routing.PedestrianOptions): only the members this app uses.
package com.here.sdk.routing;

public final class PedestrianOptions {
    public RouteOptions routeOptions = new RouteOptions();
    public RouteTextOptions textOptions = new RouteTextOptions();
    public AvoidanceOptions avoidanceOptions = new AvoidanceOptions();
    public double walkSpeedInMetersPerSecond = 1.0;

    public PedestrianOptions() {
    }
}
