// A stand-in for the HERE SDK (com.here.sdk.core.Point2D): only the members this app uses.
package com.here.sdk.core;

public final class Point2D {
    public double x;
    public double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
