// A stand-in for the HERE SDK (com.here.sdk.core.Rectangle2D): only the members this app uses.
package com.here.sdk.core;

public final class Rectangle2D {
    public Point2D origin;
    public Size2D size;

    public Rectangle2D(Point2D origin, Size2D size) {
        this.origin = origin;
        this.size = size;
    }
}
