// A stand-in for the HERE SDK (com.here.sdk.navigation.ManeuverProgress): only the members this app uses.
package com.here.sdk.navigation;

public final class ManeuverProgress {
    public final int maneuverIndex;
    public final int remainingDistanceInMeters;

    public ManeuverProgress(int maneuverIndex, int remainingDistanceInMeters) {
        this.maneuverIndex = maneuverIndex;
        this.remainingDistanceInMeters = remainingDistanceInMeters;
    }
}
