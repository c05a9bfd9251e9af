/*
 * Keeps the map centred on the device as location updates arrive. Each update moves the owning
 * GpxRecorder's location circle to a 20 m radius polygon around the new coordinates. It then
 * points the camera at the same spot from a fixed 1000 m distance. This overrides any pan or zoom
 * the user made since the previous update.
 */
package app.ui.navigation;

import com.here.sdk.core.GeoCircle;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolygon;
import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.mapview.MapCamera;
import com.here.sdk.mapview.MapMeasure;

public final class LocationUpdateListener implements LocationListener {
    @Override
    public final void onLocationUpdated(Location location) {
        GpxRecorder recorder = this.owner;

        // The circle has to be converted to a GeoPolygon because the recorder's locationCircle
        // takes its geometry as a polygon.
        GeoCircle geoCircle = new GeoCircle(location.coordinates, 20.0);
        GeoPolygon geoPolygon = new GeoPolygon(geoCircle);

        recorder.locationCircle.setGeometry(geoPolygon);

        MapMeasure.Kind distance = MapMeasure.Kind.DISTANCE;
        // Camera distance is fixed at 1000 m rather than taken from the camera's current state.
        MapMeasure measure = new MapMeasure(distance, 1000.0);

        MapCamera camera = recorder.mapView.getCamera();

        GeoCoordinates coords = location.coordinates;

        camera.lookAt(coords, measure);
    }

    public LocationUpdateListener(GpxRecorder recorder) {
        this.owner = recorder;
    }

    public final GpxRecorder owner;
}
