/*
 * Turns a long press on the HERE map into a candidate stop. The screen point is converted to
 * geographic coordinates, and every gesture phase is logged with it. When the finger lifts and the
 * activity is in add mode 0, a reverse geocode request is started and a marker is drawn at once.
 * The activity supplies the mode, draws the marker and serves as the context for the progress
 * indicator. A new AddStopPlanningReverseGeocodeCallback is built for each press to receive the
 * request's result.
 */
package app.callbacks;

import android.util.Log;

import app.sync.ApiRequests;
import app.sync.AppUtils;
import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.LongPressListener;
import com.here.sdk.mapview.MapView;

import java.io.IOException;

/**
 * Handles long presses on the map, and only acts on the finger-lift phase of the gesture.
 */
public final class AddStopPlanningMapLongPressListener implements LongPressListener {
    /**
     * The activity whose addStopMode decides whether a release adds a stop; it also draws the
     * marker and is handed to the geocode callback.
     */
    public final Activity_AddStopPlanningBK activity;
    /**
     * Used only to turn the gesture's screen point into geo coordinates.
     */
    public final MapView mapView;

    public AddStopPlanningMapLongPressListener(Activity_AddStopPlanningBK activity, MapView mapView) {
        this.activity = activity;
        this.mapView = mapView;
    }

    @Override
    public final void onLongPress(GestureState state, Point2D point) {
        // Converts the screen point once, up front, so every gesture phase logs the same
        // coordinate.
        GeoCoordinates geoCoordinate = mapView.viewToGeoCoordinates(point);
        if (state == GestureState.BEGIN) {
            Log.d("Activity_AddStopPlanningBK", "LongPress detected at: " + geoCoordinate);
        }
        if (state == GestureState.UPDATE) {
            Log.d("Activity_AddStopPlanningBK", "LongPress update at: " + geoCoordinate);
        }
        // END is the only phase that can start a request, so one long press sends at most one
        // reverse geocode.
        if (state == GestureState.END) {
            Log.d("Activity_AddStopPlanningBK", "LongPress finger lifted at: " +
                    geoCoordinate.latitude + ";" + geoCoordinate.longitude);
            Activity_AddStopPlanningBK activity = this.activity;
            // Only mode 0 on the activity turns a long press into a new stop. In any other mode
            // the press is just logged.
            if (activity.addStopMode == 0) {
                // Latitude and longitude are joined with a URL-encoded comma, e.g. 12.5 and 77.6
                // become "12.5%2C77.6".
                String location = geoCoordinate.latitude + "%2C" + geoCoordinate.longitude;
                System.out.println("Response:getAddress");
                // The loader is shown before the request. The reverse geocode callback is expected to hide it
                // again.
                AppUtils.getInstance().showProgress(activity);
                // A failure to start the request is only printed, and control still reaches the
                // marker call below.
                try {
                    ApiRequests api = ApiRequests.getInstance();
                    AddStopPlanningReverseGeocodeCallback callback = new AddStopPlanningReverseGeocodeCallback(activity);
                    api.reverseGeocode(location, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The marker is placed right away, without waiting for the address lookup, and
                // even if the request threw.
                activity.showMarker(new GeoCoordinates(geoCoordinate.latitude, geoCoordinate.longitude));
            }
        }
        // CANCEL only logs, so a cancelled press never adds a marker or sends a request.
        if (state == GestureState.CANCEL) {
            Log.d("Activity_AddStopPlanningBK", "Map view lost focus. Maybe a modal dialog is shown or the app is sent to background.");
        }
    }
}
