// A stand-in for the HERE SDK (com.here.sdk.core.GeoOrientation): only the members this app uses.
package com.here.sdk.core;

public final class GeoOrientation {
    public double bearing;
    public double tilt;

    public GeoOrientation(double bearing, double tilt) {
        this.bearing = bearing;
        this.tilt = tilt;
    }
}
