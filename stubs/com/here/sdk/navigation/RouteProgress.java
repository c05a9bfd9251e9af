// A stand-in for the HERE SDK (com.here.sdk.navigation.RouteProgress): only the members this app uses.
package com.here.sdk.navigation;

import java.util.List;

public final class RouteProgress {
    /** Progress to the end of each section still ahead; the last one is the destination. */
    public final List<SectionProgress> sectionProgress;
    /** Progress to the maneuvers still ahead; the first one is the next maneuver. */
    public final List<ManeuverProgress> maneuverProgress;

    public RouteProgress(List<SectionProgress> sectionProgress, List<ManeuverProgress> maneuverProgress) {
        this.sectionProgress = sectionProgress;
        this.maneuverProgress = maneuverProgress;
    }
}
