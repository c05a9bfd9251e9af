// A stand-in for the HERE SDK (com.here.sdk.gestures.GestureState): only the members this app uses.
package com.here.sdk.gestures;

public enum GestureState {
    BEGIN,
    UPDATE,
    END,
    CANCEL
}
