// A stand-in for the HERE SDK (com.here.sdk.core.Anchor2D): only the members this app uses.
package com.here.sdk.core;

public final class Anchor2D {
    public double horizontal;
    public double vertical;

    public Anchor2D() {
        this(0.5, 0.5);
    }

    public Anchor2D(double horizontal, double vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
