// A stand-in for the HERE SDK (com.here.sdk.gestures.TwoFingerPanListener): only the members this app uses.
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface TwoFingerPanListener {
    void onTwoFingerPan(GestureState state, Point2D origin, Point2D translation, double velocity);
}
