/*
 * Owns one LocationEngine and two listeners: each fix passes through locationListener to the
 * current target, and status changes are only logged. Fixes that arrive while target is null are
 * dropped, which is why RouteController sets it before calling start.
 */
package routing;

import android.util.Log;

import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.location.LocationAccuracy;
import com.here.sdk.location.LocationEngine;
import com.here.sdk.location.LocationEngineStatus;
import com.here.sdk.location.LocationStatusListener;

/**
 * The device location of the map screen: the location engine with its listeners. Each fix goes to
 * the target listener (the camera, and the guidance while a route is followed).
 */
public final class LocationTracker {
    public final LocationEngine locationEngine;
    public LocationListener target;
    public final LocationListener locationListener = location -> {
        if (target != null) {
            target.onLocationUpdated(location);
        }
    };
    public final LocationStatusListener statusListener = status -> Log.d("LocationTracker", "Location engine status: " + status.name());

    public LocationTracker() {
        try {
            locationEngine = new LocationEngine();
        } catch (InstantiationErrorException e) {
            // Construction fails with a RuntimeException when the engine cannot be created.
            throw new RuntimeException("Initialization of LocationEngine failed: " + e.error);
        }
    }

    public final void start() {
        locationEngine.addLocationListener(locationListener);
        locationEngine.addLocationStatusListener(statusListener);
        // The listeners are registered on each call; the engine is started only when it is not
        // running yet, with navigation accuracy.
        if (locationEngine.isStarted()) {
            return;
        }
        LocationEngineStatus status = locationEngine.start(LocationAccuracy.NAVIGATION);
        Log.d("LocationTracker", "start: " + status.name());
    }

    public final Location lastLocation() {
        // May be null while the engine has no fix; prepareRoute checks for that.
        return locationEngine.getLastKnownLocation();
    }
}
