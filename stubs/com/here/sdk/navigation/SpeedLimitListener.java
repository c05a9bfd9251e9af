// A stand-in for the HERE SDK (com.here.sdk.navigation.SpeedLimitListener): only the members this app uses.
package com.here.sdk.navigation;

public interface SpeedLimitListener {
    void onSpeedLimitUpdated(SpeedLimit speedLimit);
}
