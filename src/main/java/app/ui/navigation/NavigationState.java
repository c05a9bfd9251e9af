/*
 * Shows the device position on a map as a 20 m circle and, with follow on, moves the camera to
 * each fix. attach must be called first: it stores the map view and follow flag, creates the
 * engine and subscribes this object, so fixes only arrive after mapView is set. If the engine
 * cannot be created, the failure is logged and no fixes ever arrive.
 */
package app.ui.navigation;

import android.util.Log;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCircle;
import com.here.sdk.core.GeoPolygon;
import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.location.LocationAccuracy;
import com.here.sdk.location.LocationEngine;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapPolygon;
import com.here.sdk.mapview.MapView;

/**
 * The device location on a map screen: attach starts the location engine and shows each fix as a
 * 20 m circle; with follow on, the camera moves to the fix as well.
 */
public final class NavigationState implements LocationListener {
    public LocationEngine locationEngine;
    public MapView mapView;
    public boolean follow;
    public MapPolygon locationCircle;

    public final void attach(MapView mapView, boolean follow) {
        this.mapView = mapView;
        this.follow = follow;
        try {
            locationEngine = new LocationEngine();
        } catch (InstantiationErrorException e) {
            Log.e("NavigationState", "Initialization of LocationEngine failed: " + e.error);
            return;
        }
        locationEngine.addLocationListener(this);
        locationEngine.start(LocationAccuracy.NAVIGATION);
    }

    @Override
    public final void onLocationUpdated(Location location) {
        GeoPolygon circle = new GeoPolygon(new GeoCircle(location.coordinates, 20.0));
        // The circle is made on the first fix, and after that only its geometry is replaced, so
        // the scene holds a single circle however many fixes arrive.
        if (locationCircle == null) {
            locationCircle = new MapPolygon(circle, Color.valueOf(0.0F, 0.56F, 0.85F, 0.63F));
            mapView.getMapScene().addMapPolygon(locationCircle);
        } else {
            locationCircle.setGeometry(circle);
        }
        if (follow) {
            // The camera is centred on the fix at a distance of 1000 m each time, so it overrides
            // any pan the user made between fixes.
            mapView.getCamera().lookAt(location.coordinates, new MapMeasure(MapMeasure.Kind.DISTANCE, 1000.0));
        }
    }
}
