// A stand-in for the HERE SDK (com.here.sdk.gestures.PanListener): only the members this app uses.
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface PanListener {
    void onPan(GestureState state, Point2D origin, Point2D translation, double velocity);
}
