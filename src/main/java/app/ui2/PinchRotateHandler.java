/*
 * Serves whichever screen it was built with. When a search finishes, target is cast to
 * RoutingActivity; on a pinch or rotation, it is cast to NavigationActivity. Each instance must
 * therefore be registered only for the callback that matches its target, or the cast throws
 * ClassCastException. Both paths read and write public state of that activity. The gesture path
 * stops camera following and shows the recenter view once per gesture, and it saves the camera's
 * orientation and zoom the first time.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.nav.ActivityHelper;

import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.PinchRotateListener;
import com.here.sdk.search.Place;
import com.here.sdk.search.SearchCallback;
import com.here.sdk.search.SearchError;

import java.util.List;

/**
 * One callback object for two screens, by its target: the offline category search along the
 * route of the routing screen, and a pinch or rotation of the navigation map (the camera stops
 * following).
 */
public final class PinchRotateHandler implements SearchCallback, PinchRotateListener {
    public final Object target;

    public PinchRotateHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onSearchCompleted(SearchError searchError, List<Place> places) {
        RoutingActivity activity = (RoutingActivity) target;
        activity.searchTask = null;
        ActivityHelper.hideDialog(activity.progressDialog);
        // searchError is not read. Only a null list shows the toast; any non-null list, even an
        // empty one, goes to setPlaceOnMap.
        if (places == null) {
            Toast.makeText(activity, "No places found along the route.", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.setPlaceOnMap(places);
    }

    @Override
    public void onPinchRotate(GestureState gestureState, Point2D pinchOrigin, Point2D rotationOrigin, double twoFingerDistance,
                              double rotationChangeInDegrees) {
        NavigationActivity activity = (NavigationActivity) target;
        // Only the start of a gesture acts, so one pinch runs these steps once; onPan in
        // SearchResultCallback runs the same steps for a pan.
        if (gestureState != GestureState.BEGIN || activity.routeController == null) {
            return;
        }
        activity.routeController.locationController.visualNavigator.setCameraBehavior(null);
        activity.recentercv.setVisibility(View.VISIBLE);
        // The camera state is saved only while lastOrientation is null, so later gestures do not
        // overwrite the view from before the first one.
        if (activity.routeController.lastOrientation == null) {
            activity.routeController.lastOrientation = activity.mapView.getCamera().getState().orientationAtTarget;
            activity.routeController.lastZoom = activity.mapView.getCamera().getState().zoomLevel;
        }
    }
}
