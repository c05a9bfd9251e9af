// A stand-in for the HERE SDK (com.here.sdk.location.LocationAccuracy): only the members this app uses.
package com.here.sdk.location;

public enum LocationAccuracy {
    BEST_AVAILABLE,
    NAVIGATION,
    SUB_METER_NAVIGATION,
    TENS_OF_METERS,
    HUNDREDS_OF_METERS,
    KILOMETERS
}
