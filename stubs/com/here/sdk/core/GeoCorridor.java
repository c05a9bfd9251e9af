// A stand-in for the HERE SDK (com.here.sdk.core.GeoCorridor): only the members this app uses.
package com.here.sdk.core;

import java.util.ArrayList;
import java.util.List;

public final class GeoCorridor {
    public List<GeoCoordinates> polyline;
    public int halfWidthInMeters;

    public GeoCorridor(List<GeoCoordinates> polyline, int halfWidthInMeters) {
        this.polyline = new ArrayList<>(polyline);
        this.halfWidthInMeters = halfWidthInMeters;
    }

    /** Shortest distance in meters from the point to the corridor's center line. */
    public double distanceTo(GeoCoordinates point) {
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < polyline.size(); i++) {
            GeoCoordinates a = polyline.get(i);
            GeoCoordinates b = polyline.get(i + 1);
            // Projects on the leg in a local flat frame, then measures on the sphere.
            double kx = Math.cos(Math.toRadians(a.latitude));
            double ax = a.longitude * kx, ay = a.latitude, bx = b.longitude * kx, by = b.latitude;
            double px = point.longitude * kx, py = point.latitude;
            double dx = bx - ax, dy = by - ay;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
            best = Math.min(best, point.distanceTo(a.interpolate(b, t)));
        }
        if (polyline.size() == 1) {
            best = point.distanceTo(polyline.get(0));
        }
        return best;
    }
}
