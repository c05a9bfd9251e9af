// A stand-in for the HERE SDK (com.here.sdk.gestures.TapListener): only the members this app uses.
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface TapListener {
    void onTap(Point2D point);
}
