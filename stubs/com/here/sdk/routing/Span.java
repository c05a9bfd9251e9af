// A stand-in for the HERE SDK (com.here.sdk.routing.Span): only the members this app uses.
package com.here.sdk.routing;

import com.here.sdk.core.GeoPolyline;

public final class Span {
    private final GeoPolyline geometry;
    private final int lengthInMeters;
    private final TrafficSpeed trafficSpeed;

    public Span(GeoPolyline geometry, int lengthInMeters, TrafficSpeed trafficSpeed) {
        this.geometry = geometry;
        this.lengthInMeters = lengthInMeters;
        this.trafficSpeed = trafficSpeed;
    }

    public GeoPolyline getGeometry() {
        return geometry;
    }

    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public TrafficSpeed getTrafficSpeed() {
        return trafficSpeed;
    }
}
