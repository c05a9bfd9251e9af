// A stand-in for the HERE SDK (com.here.sdk.navigation.SpeedLimit): only the members this app uses.
package com.here.sdk.navigation;

public final class SpeedLimit {
    public Double speedLimitInMetersPerSecond;
    public Double schoolZoneSpeedLimitInMetersPerSecond;
    public Double timeDependentSpeedLimitInMetersPerSecond;
    public Double advisorySpeedLimitInMetersPerSecond;
    public Double fogSpeedLimitInMetersPerSecond;
    public Double rainSpeedLimitInMetersPerSecond;
    public Double snowSpeedLimitInMetersPerSecond;

    public SpeedLimit(Double speedLimitInMetersPerSecond) {
        this.speedLimitInMetersPerSecond = speedLimitInMetersPerSecond;
    }

    /** The lowest limit in force, or null when none is known. */
    public Double effectiveSpeedLimitInMetersPerSecond() {
        Double result = null;
        for (Double v : new Double[]{speedLimitInMetersPerSecond, schoolZoneSpeedLimitInMetersPerSecond, timeDependentSpeedLimitInMetersPerSecond,
                fogSpeedLimitInMetersPerSecond, rainSpeedLimitInMetersPerSecond, snowSpeedLimitInMetersPerSecond}) {
            if (v != null && (result == null || v < result)) {
                result = v;
            }
        }
        return result;
    }
}
