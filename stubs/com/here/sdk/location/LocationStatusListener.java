// A stand-in for the HERE SDK (com.here.sdk.location.LocationStatusListener): only the members this app uses.
package com.here.sdk.location;

public interface LocationStatusListener {
    void onStatusChanged(LocationEngineStatus status);
}
