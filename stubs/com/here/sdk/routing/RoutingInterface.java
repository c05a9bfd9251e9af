// A stand-in for the HERE SDK (com.here.sdk.routing.RoutingInterface): only the members this app uses.
package com.here.sdk.routing;

import java.util.List;

public interface RoutingInterface {
    void calculateRoute(List<Waypoint> waypoints, CarOptions options, CalculateRouteCallback callback);

    void calculateRoute(List<Waypoint> waypoints, TruckOptions options, CalculateRouteCallback callback);

    void calculateRoute(List<Waypoint> waypoints, PedestrianOptions options, CalculateRouteCallback callback);

    void calculateRoute(List<Waypoint> waypoints, ScooterOptions options, CalculateRouteCallback callback);
}
