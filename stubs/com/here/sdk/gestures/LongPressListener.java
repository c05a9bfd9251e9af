// A stand-in for the HERE SDK (com.here.sdk.gestures.LongPressListener): only the members this app uses.
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface LongPressListener {
    void onLongPress(GestureState state, Point2D point);
}
