// A stand-in for the HERE SDK (com.here.sdk.core.Size2D): only the members this app uses.
package com.here.sdk.core;

public final class Size2D {
    public double width;
    public double height;

    public Size2D(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
