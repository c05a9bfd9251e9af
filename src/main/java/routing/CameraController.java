/*
 * Location listener that recentres the camera on every fix while cameraTracking is true; it holds
 * the tracker so RouteController can ask it for the last location.
 */
package routing;

import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapView;

/** Keeps the camera on the device (or simulated) location while tracking is on. */
public final class CameraController implements LocationListener {
    public final MapView mapView;
    public final LocationTracker locationTracker;
    public boolean cameraTracking = true;

    public CameraController(MapView mapView, LocationTracker locationTracker) {
        this.mapView = mapView;
        this.locationTracker = locationTracker;
    }

    public final void setCameraTracking(boolean tracking) {
        cameraTracking = tracking;
    }

    @Override
    public final void onLocationUpdated(Location location) {
        if (cameraTracking) {
            // Each fix resets the view to a MapMeasure distance of 1000.0, so any zoom the user
            // makes is undone at the next update.
            mapView.getCamera().lookAt(location.coordinates, new MapMeasure(MapMeasure.Kind.DISTANCE, 1000.0));
        }
    }
}
