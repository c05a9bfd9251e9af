// A stand-in for the HERE SDK (com.here.sdk.navigation.GPXOptions): only the members this app uses.
package com.here.sdk.navigation;

public final class GPXOptions {
    public GPXOptions() {
    }
}
