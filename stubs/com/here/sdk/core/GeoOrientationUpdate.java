// A stand-in for the HERE SDK (com.here.sdk.core.GeoOrientationUpdate): only the members this app uses.
package com.here.sdk.core;

public final class GeoOrientationUpdate {
    /** Null keeps the current value. */
    public Double bearing;
    public Double tilt;

    public GeoOrientationUpdate(Double bearing, Double tilt) {
        this.bearing = bearing;
        this.tilt = tilt;
    }
}
