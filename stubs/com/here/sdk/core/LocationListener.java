// A stand-in for the HERE SDK (com.here.sdk.core.LocationListener): only the members this app uses.
package com.here.sdk.core;

public interface LocationListener {
    void onLocationUpdated(Location location);
}
