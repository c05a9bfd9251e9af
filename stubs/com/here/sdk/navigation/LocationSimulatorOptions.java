// A stand-in for the HERE SDK (com.here.sdk.navigation.LocationSimulatorOptions): only the members this app uses.
package com.here.sdk.navigation;

import java.time.Duration;

public final class LocationSimulatorOptions {
    public double speedFactor = 1;
    public Duration notificationInterval = Duration.ofSeconds(1);

    public LocationSimulatorOptions() {
    }
}
