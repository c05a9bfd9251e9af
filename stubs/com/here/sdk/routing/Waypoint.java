// A stand-in for the HERE SDK (com.here.sdk.routing.Waypoint): only the members this app uses.
package com.here.sdk.routing;

import com.here.sdk.core.GeoCoordinates;

public final class Waypoint {
    public GeoCoordinates coordinates;
    public Double headingInDegrees;
    public WaypointType type = WaypointType.STOPOVER;

    public Waypoint(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
