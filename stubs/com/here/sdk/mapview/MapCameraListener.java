// A stand-in for the HERE SDK (com.here.sdk.mapview.MapCameraListener): only the members this app uses.
package com.here.sdk.mapview;

public interface MapCameraListener {
    void onMapCameraUpdated(MapCamera.State state);
}
