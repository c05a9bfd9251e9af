// A stand-in for the HERE SDK (com.here.sdk.navigation.NavigableLocation): only the members this app uses.
package com.here.sdk.navigation;

import com.here.sdk.core.Location;

public final class NavigableLocation {
    public final Location originalLocation;
    /** The location moved onto the route, or null off route and without a route. */
    public final Location mapMatchedLocation;

    public NavigableLocation(Location originalLocation, Location mapMatchedLocation) {
        this.originalLocation = originalLocation;
        this.mapMatchedLocation = mapMatchedLocation;
    }
}
