/*
 * Serves three screens through one object and picks the screen by casting target inside each
 * callback: the routing screen for search results, the navigation screen for pans, and the GPX
 * player for scene loads. Registering it for a callback whose screen does not match target makes
 * the cast throw ClassCastException. The scene path reads the player's GPX file, draws its first
 * track and frames the camera on it. It then starts a LocationSimulator that feeds each replayed
 * location to a GpxRecorder. The simulator is the only state the object keeps.
 */
package app.ui2;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.nav.ActivityHelper;
import app.ui.navigation.GpxRecorder;

import com.example.arcomdriver.route.navigation.activity.GpxPlayerActivity;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoOrientationUpdate;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.core.Location;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.PanListener;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.navigation.GPXDocument;
import com.here.sdk.navigation.GPXOptions;
import com.here.sdk.navigation.GPXTrack;
import com.here.sdk.navigation.LocationSimulator;
import com.here.sdk.navigation.LocationSimulatorOptions;
import com.here.sdk.search.Place;
import com.here.sdk.search.SearchCallback;
import com.here.sdk.search.SearchError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One callback object for three screens, by its target: the online category search along the
 * route of the routing screen, a pan of the navigation map (the camera stops following), and the
 * loaded scene of the GPX player (the track is drawn and replayed).
 */
public final class SearchResultCallback implements SearchCallback, PanListener, MapScene.LoadSceneCallback {
    public final Object target;
    /** The GPX player's replay, while one runs. */
    public LocationSimulator simulator;

    public SearchResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onSearchCompleted(SearchError searchError, List<Place> places) {
        RoutingActivity activity = (RoutingActivity) target;
        activity.searchTask = null;
        ActivityHelper.hideDialog(activity.progressDialog);
        // searchError is ignored, and an empty non-null list still reaches setPlaceOnMap.
        if (places == null) {
            Toast.makeText(activity, "No places found along the route.", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.setPlaceOnMap(places);
    }

    @Override
    public void onPan(GestureState gestureState, Point2D origin, Point2D translation, double velocity) {
        NavigationActivity activity = (NavigationActivity) target;
        // Acts once per gesture, at its start; PinchRotateHandler runs the same steps for a pinch
        // or rotation.
        if (gestureState != GestureState.BEGIN || activity.routeController == null) {
            return;
        }
        activity.routeController.locationController.visualNavigator.setCameraBehavior(null);
        activity.recentercv.setVisibility(View.VISIBLE);
        // Only the first gesture, while lastOrientation is null, records the camera's orientation
        // and zoom.
        if (activity.routeController.lastOrientation == null) {
            activity.routeController.lastOrientation = activity.mapView.getCamera().getState().orientationAtTarget;
            activity.routeController.lastZoom = activity.mapView.getCamera().getState().zoomLevel;
        }
    }

    /** The GPX player's map is ready: its track is drawn, then replayed along the map. */
    @Override
    public void onLoadScene(MapError mapError) {
        GpxPlayerActivity activity = (GpxPlayerActivity) target;
        // On a map error nothing is drawn and no replay starts.
        if (mapError != null) {
            Log.d("GpxPlayerActivity", "Loading map failed: mapErrorCode: " + mapError.name());
            return;
        }
        // The file name is String.valueOf(gpxFile), looked up in the app-specific documents folder
        // on external storage.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), String.valueOf(activity.gpxFile));
        try {
            GPXDocument document = new GPXDocument(file.getAbsolutePath(), new GPXOptions());
            if (document.getTracks().isEmpty()) {
                Toast.makeText(activity, "The GPX file holds no track.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first track is drawn and replayed; any further tracks are ignored.
            GPXTrack track = document.getTracks().get(0);
            List<GeoCoordinates> points = new ArrayList<>();
            for (Location location : track.getLocations()) {
                points.add(location.coordinates);
            }
            // A polyline needs at least two points, so a one-point track gets no line and no
            // camera move but is still replayed.
            if (points.size() > 1) {
                activity.mapView.getMapScene().addMapPolyline(new MapPolyline(new GeoPolyline(points), 8, Color.valueOf(0.0F, 0.56F, 0.85F, 1.0F)));
                // Frames the box around all track points with bearing 0 and tilt 0, which gives a
                // north-up, flat view.
                activity.mapView.getCamera().lookAt(GeoBox.containing(points), new GeoOrientationUpdate(0.0, 0.0));
            }
            GpxRecorder recorder = new GpxRecorder(activity, activity.mapView);
            // Uses default simulator options, and each simulated location is passed to the
            // recorder's onLocation.
            simulator = new LocationSimulator(track, new LocationSimulatorOptions());
            simulator.setListener(recorder::onLocation);
            simulator.start();
        } catch (InstantiationErrorException e) {
            Toast.makeText(activity, "The GPX file cannot be read.", Toast.LENGTH_SHORT).show();
        }
    }
}
