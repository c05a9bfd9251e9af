// A stand-in for the HERE SDK (com.here.sdk.mapview.LineCap): only the members this app uses.
package com.here.sdk.mapview;

public enum LineCap {
    ROUND,
    SQUARE,
    BUTT
}
