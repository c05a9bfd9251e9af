// A stand-in for the HERE SDK (com.here.sdk.navigation.DynamicCameraBehavior): only the members this app uses.
package com.here.sdk.navigation;

public final class DynamicCameraBehavior implements CameraBehavior {
    public DynamicCameraBehavior() {
    }
}
