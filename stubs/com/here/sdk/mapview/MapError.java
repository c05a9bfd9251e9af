// A stand-in for the HERE SDK (com.here.sdk.mapview.MapError): only the members this app uses.
package com.here.sdk.mapview;

public enum MapError {
    UNKNOWN,
    INTERNAL_ERROR,
    INVALID_SCENE_FILE,
    SCENE_LOADING_FAILED
}
