// A stand-in for the HERE SDK (com.here.sdk.routing.TrafficSpeed): only the members this app uses.
package com.here.sdk.routing;

public final class TrafficSpeed {
    /** 0 (free flow) to 10 (road closed); the stand-in knows no traffic, so 0. */
    public Double jamFactor;
    public Double baseSpeedInMetersPerSecond;
    public Double trafficSpeedInMetersPerSecond;

    public TrafficSpeed(Double jamFactor, Double baseSpeedInMetersPerSecond) {
        this.jamFactor = jamFactor;
        this.baseSpeedInMetersPerSecond = baseSpeedInMetersPerSecond;
        // The traffic speed always equals the base speed here, unlike the SDK's, which reflects
        // current traffic.
        this.trafficSpeedInMetersPerSecond = baseSpeedInMetersPerSecond;
    }
}
