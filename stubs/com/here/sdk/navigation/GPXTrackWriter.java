// A stand-in for the HERE SDK (com.here.sdk.navigation.GPXTrackWriter): only the members this app uses.
package com.here.sdk.navigation;

import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;

public final class GPXTrackWriter implements LocationListener {
    private final GPXTrack track = new GPXTrack();

    public GPXTrackWriter() {
    }

    @Override
    public void onLocationUpdated(Location location) {
        track.add(location);
    }

    public GPXTrack getTrack() {
        return track;
    }
}
