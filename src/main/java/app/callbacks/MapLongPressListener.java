/*
 * Turns a long press on the HERE map into a new stop location for Activity_AddStopBK. Each gesture
 * state is logged with the pressed point in map coordinates, but only the END state, when the
 * finger lifts, acts. If the activity's addressType is 0, it shows the shared progress indicator
 * and starts a reverse-geocode request answered by AddStopAddressLookupCallback. It then places
 * the anchor marker at the point.
 */
package app.callbacks;

import android.util.Log;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.LongPressListener;
import com.here.sdk.mapview.MapView;

import java.io.IOException;

import app.sync.ApiRequests;
import app.sync.AppUtils;

public final class MapLongPressListener implements LongPressListener {
    public final Activity_AddStopBK activity;
    public final MapView mapView;

    public MapLongPressListener(Activity_AddStopBK bk, MapView mapView2) {
        this.activity = bk;
        this.mapView = mapView2;
    }

    @Override
    public final void onLongPress(GestureState gestureState, Point2D point2D) {
        int i;
        // The screen point is converted once, before the state checks, so every branch logs the
        // same coordinates.
        GeoCoordinates viewToGeoCoordinates = this.mapView.viewToGeoCoordinates(point2D);
        if (gestureState == GestureState.BEGIN) {
            i = Activity_AddStopBK.defaultCode;
            Log.d("Activity_AddStopBK", "LongPress detected at: " + viewToGeoCoordinates);
        }
        if (gestureState == GestureState.UPDATE) {
            i = Activity_AddStopBK.defaultCode;
            Log.d("Activity_AddStopBK", "LongPress update at: " + viewToGeoCoordinates);
        }
        if (gestureState == GestureState.END) {
            i = Activity_AddStopBK.defaultCode;
            Log.d("Activity_AddStopBK", "LongPress finger lifted at: " + viewToGeoCoordinates.latitude + ";" + viewToGeoCoordinates.longitude);
            if (this.activity.addressType == 0) {
                // Latitude and longitude are joined by %2C, the URL-encoded comma, so 12.5 and
                // 77.25 give "12.5%2C77.25".
                String str = viewToGeoCoordinates.latitude + "%2C" + viewToGeoCoordinates.longitude;
                System.out.println("Response:getAddress");
                AppUtils.getInstance().showProgress(this.activity);
                try {
                    ApiRequests.reverseGeocode(str, new AddStopAddressLookupCallback(this.activity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The marker is placed even when starting the request threw an IOException, which
                // is only printed.
                this.activity.showAnchorMarker(new GeoCoordinates(viewToGeoCoordinates.latitude, viewToGeoCoordinates.longitude));
            }
        }
        if (gestureState == GestureState.CANCEL) {
            i = Activity_AddStopBK.defaultCode;
            Log.d("Activity_AddStopBK", "Map view lost focus. Maybe a modal dialog is shown or the app is sent to background.");
        }
    }
}
