// A stand-in for the HERE SDK (com.here.sdk.navigation.CameraBehavior): only the members this app uses.
package com.here.sdk.navigation;

public interface CameraBehavior {
}
