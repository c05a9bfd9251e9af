/*
 * Wraps one location engine that runs at navigation accuracy and delivers fixes to whichever
 * listener was last passed to start; status changes are only logged. The constructor turns a
 * failed engine creation into an unchecked exception, so every provider has an engine. Call start
 * before relying on fixes; lastLocation can be read at any time and returns whatever the engine
 * last knew, possibly null.
 */
package app.ui.navigation;

import android.util.Log;

import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.location.LocationAccuracy;
import com.here.sdk.location.LocationEngine;
import com.here.sdk.location.LocationEngineStatus;
import com.here.sdk.location.LocationStatusListener;

/**
 * The device location source of guidance: it owns the location engine and hands each fix to one
 * listener (the guidance).
 */
public final class LocationProvider implements LocationStatusListener {
    public LocationEngine locationEngine;
    public final LocationStatusListener statusListener = this;
    public LocationListener listener;

    public LocationProvider() {
        try {
            locationEngine = new LocationEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of LocationEngine failed: " + e.error);
        }
    }

    /** Starts the engine (if not yet started) and passes its fixes to the listener. */
    public final void start(LocationListener listener) {
        // The earlier listener is detached first, so at most one listener set through this
        // provider receives fixes, and a repeated start with a new listener swaps it.
        if (this.listener != null) {
            locationEngine.removeLocationListener(this.listener);
        }
        this.listener = listener;
        locationEngine.addLocationListener(listener);
        locationEngine.addLocationStatusListener(statusListener);
        if (!locationEngine.isStarted()) {
            locationEngine.start(LocationAccuracy.NAVIGATION);
        }
    }

    public final Location lastLocation() {
        return locationEngine.getLastKnownLocation();
    }

    @Override
    public final void onStatusChanged(LocationEngineStatus status) {
        Log.d("LocationProvider", "Location engine status: " + status.name());
    }
}
