// A stand-in for the HERE SDK (com.here.sdk.mapview.RenderSize): only the members this app uses.
package com.here.sdk.mapview;

public final class RenderSize {
    public enum Unit {
        PIXELS,
        DENSITY_INDEPENDENT_PIXELS
    }

    private RenderSize() {
    }
}
