// A stand-in for the HERE SDK (com.here.sdk.mapview.VisibilityState): only the members this app uses.
package com.here.sdk.mapview;

public enum VisibilityState {
    VISIBLE,
    HIDDEN
}
