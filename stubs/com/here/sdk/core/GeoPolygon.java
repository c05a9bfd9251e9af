// A stand-in for the HERE SDK (com.here.sdk.core.GeoPolygon): only the members this app uses.
package com.here.sdk.core;

import java.util.ArrayList;
import java.util.List;

public final class GeoPolygon {
    public List<GeoCoordinates> vertices;

    public GeoPolygon(List<GeoCoordinates> vertices) {
        this.vertices = new ArrayList<>(vertices);
    }

    /** A circle as a 36-sided polygon. */
    public GeoPolygon(GeoCircle circle) {
        vertices = new ArrayList<>();
        double dLat = Math.toDegrees(circle.radiusInMeters / GeoCoordinates.EARTH_RADIUS_IN_METERS);
        double dLon = dLat / Math.cos(Math.toRadians(circle.center.latitude));
        for (int i = 0; i < 36; i++) {
            double a = Math.toRadians(i * 10);
            vertices.add(new GeoCoordinates(circle.center.latitude + dLat * Math.cos(a), circle.center.longitude + dLon * Math.sin(a)));
        }
    }
}
