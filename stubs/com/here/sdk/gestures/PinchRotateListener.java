// A stand-in for the HERE SDK (com.here.sdk.gestures.PinchRotateListener): only the members this app uses.
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface PinchRotateListener {
    void onPinchRotate(GestureState state, Point2D pinchOrigin, Point2D rotationOrigin, double twoFingerDistance, double rotationChangeInDegrees);
}
