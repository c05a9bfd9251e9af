// A stand-in for the HERE SDK (com.here.sdk.mapview.MapMeasure): only the members this app uses.
package com.here.sdk.mapview;

public final class MapMeasure {
    public enum Kind {
        DISTANCE,
        ZOOM_LEVEL,
        SCALE
    }

    public Kind kind;
    public double value;

    public MapMeasure(Kind kind, double value) {
        this.kind = kind;
        this.value = value;
    }
}
