// A stand-in for the HERE SDK (com.here.sdk.gestures.Gestures): only the members this app uses.
// The map view hands a long press and a tap of the plain surface to the listeners set here.
package com.here.sdk.gestures;

public final class Gestures {
    public LongPressListener longPressListener;
    public TapListener tapListener;
    public TwoFingerPanListener twoFingerPanListener;
    public PanListener panListener;
    public PinchRotateListener pinchRotateListener;

    public void setLongPressListener(LongPressListener listener) {
        longPressListener = listener;
    }

    public void setTapListener(TapListener listener) {
        tapListener = listener;
    }

    public void setTwoFingerPanListener(TwoFingerPanListener listener) {
        twoFingerPanListener = listener;
    }

    public void setPanListener(PanListener listener) {
        panListener = listener;
    }

    public void setPinchRotateListener(PinchRotateListener listener) {
        pinchRotateListener = listener;
    }
}
