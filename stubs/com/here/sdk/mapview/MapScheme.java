// A stand-in for the HERE SDK (com.here.sdk.mapview.MapScheme): only the members this app uses.
package com.here.sdk.mapview;

public enum MapScheme {
    NORMAL_DAY,
    NORMAL_NIGHT,
    SATELLITE,
    HYBRID_DAY,
    HYBRID_NIGHT,
    LITE_DAY,
    LITE_NIGHT
}
