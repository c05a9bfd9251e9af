// A stand-in for the HERE SDK (com.here.sdk.location.LocationEngineStatus): only the members this app uses.
package com.here.sdk.location;

public enum LocationEngineStatus {
    ENGINE_STARTED,
    ENGINE_STOPPED,
    ALREADY_STARTED,
    NOT_ALLOWED,
    MISSING_PERMISSIONS
}
