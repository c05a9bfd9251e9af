// A stand-in for the HERE SDK (com.here.sdk.mapview.MapPolygon): only the members this app uses.
package com.here.sdk.mapview;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoPolygon;

public final class MapPolygon {
    private GeoPolygon geometry;
    private Color fillColor;

    public MapPolygon(GeoPolygon geometry, Color fillColor) {
        this.geometry = geometry;
        this.fillColor = fillColor;
    }

    public GeoPolygon getGeometry() {
        return geometry;
    }

    public void setGeometry(GeoPolygon geometry) {
        this.geometry = geometry;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }
}
