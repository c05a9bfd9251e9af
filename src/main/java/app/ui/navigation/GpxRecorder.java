/*
 * Records location fixes into a GPX track writer while the recording flag is set, and forwards
 * every fix to a LocationUpdateListener built with this recorder. A map circle is placed at
 * construction, so callers only create the recorder and then feed it fixes through onLocation.
 */
package app.ui.navigation;

import android.content.Context;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCircle;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolygon;
import com.here.sdk.core.Location;
import com.here.sdk.mapview.MapPolygon;
import com.here.sdk.mapview.MapView;
import com.here.sdk.navigation.GPXTrackWriter;

/**
 * Records the driven track while recording is on (the navigation screen's GPX button) and shows
 * each location as a circle that the camera follows.
 */
public final class GpxRecorder {
    public final Context context;
    public final MapView mapView;
    public GPXTrackWriter trackWriter = new GPXTrackWriter();
    public boolean recording;
    public final MapPolygon locationCircle;
    public final LocationUpdateListener locationListener;

    public GpxRecorder(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        // The circle starts at the camera's current target with a 20 m radius, so it is visible
        // before the first fix arrives.
        GeoCoordinates center = mapView.getCamera().getState().targetCoordinates;
        locationCircle = new MapPolygon(new GeoPolygon(new GeoCircle(center, 20.0)), Color.valueOf(0.0F, 0.56F, 0.85F, 0.63F));
        mapView.getMapScene().addMapPolygon(locationCircle);
        locationListener = new LocationUpdateListener(this);
    }

    /** A new location: written to the track while recording, and shown on the map. */
    public final void onLocation(Location location) {
        if (recording) {
            trackWriter.onLocationUpdated(location);
        }
        locationListener.onLocationUpdated(location);
    }
}
