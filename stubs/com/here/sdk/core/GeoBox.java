// A stand-in for the HERE SDK (com.here.sdk.core.GeoBox): only the members this app uses.
package com.here.sdk.core;

import java.util.List;

public final class GeoBox {
    public GeoCoordinates southWestCorner;
    public GeoCoordinates northEastCorner;

    public GeoBox(GeoCoordinates southWestCorner, GeoCoordinates northEastCorner) {
        this.southWestCorner = southWestCorner;
        this.northEastCorner = northEastCorner;
    }

    /** The smallest box holding every point, or null for no points. */
    public static GeoBox containing(List<GeoCoordinates> coordinates) {
        if (coordinates == null || coordinates.isEmpty()) {
            return null;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (GeoCoordinates c : coordinates) {
            south = Math.min(south, c.latitude);
            north = Math.max(north, c.latitude);
            west = Math.min(west, c.longitude);
            east = Math.max(east, c.longitude);
        }
        return new GeoBox(new GeoCoordinates(south, west), new GeoCoordinates(north, east));
    }

    public boolean contains(GeoCoordinates c) {
        return c.latitude >= southWestCorner.latitude && c.latitude <= northEastCorner.latitude
                && c.longitude >= southWestCorner.longitude && c.longitude <= northEastCorner.longitude;
    }
}
