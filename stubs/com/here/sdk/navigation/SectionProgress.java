// A stand-in for the HERE SDK (com.here.sdk.navigation.SectionProgress): only the members this app uses.
package com.here.sdk.navigation;

import java.time.Duration;

public final class SectionProgress {
    public final int remainingDistanceInMeters;
    public final Duration remainingDuration;
    public final Duration trafficDelay;

    public SectionProgress(int remainingDistanceInMeters, Duration remainingDuration) {
        this.remainingDistanceInMeters = remainingDistanceInMeters;
        this.remainingDuration = remainingDuration;
        // Always zero in this stub, with no traffic taken into account.
        this.trafficDelay = Duration.ZERO;
    }
}
