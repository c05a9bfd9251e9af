/*
 * One class serves three HERE SDK callback roles: speed-limit updates, route-calculation results
 * and long-press gestures. It keeps a single untyped owner. The route callback casts that owner to
 * RouteListManager and the long-press callback casts it to RouteController, so each instance works
 * only in the role that matches the object it was built with. Speed-limit and route results are
 * published on the default EventBus as ResultEvent, which is how subscribers learn the outcome.
 */
package app.ui.navigation;

import android.util.Log;

import app.events.ResultEvent;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationCallbacks implements com.here.sdk.gestures.LongPressListener, com.here.sdk.navigation.SpeedLimitListener, com.here.sdk.routing.CalculateRouteCallback {
    @Override
    public final void onSpeedLimitUpdated(com.here.sdk.navigation.SpeedLimit speedLimit) {
        String limit1 = speedLimit.speedLimitInMetersPerSecond + "";
        Log.d("u4.m", "speedLimitInMetersPerSecond: " + limit1);

        String limit2 = speedLimit.schoolZoneSpeedLimitInMetersPerSecond + "";
        Log.d("u4.m", "schoolZoneSpeedLimitInMetersPerSecond: " + limit2);

        String limit3 = speedLimit.timeDependentSpeedLimitInMetersPerSecond + "";
        Log.d("u4.m", "timeDependentSpeedLimitInMetersPerSecond: " + limit3);

        String limit4 = speedLimit.advisorySpeedLimitInMetersPerSecond + "";
        Log.d("u4.m", "advisorySpeedLimitInMetersPerSecond: " + limit4);

        String limit5 = speedLimit.fogSpeedLimitInMetersPerSecond + "";
        Log.d("u4.m", "fogSpeedLimitInMetersPerSecond: " + limit5);

        String limit6 = speedLimit.rainSpeedLimitInMetersPerSecond + "";
        Log.d("u4.m", "rainSpeedLimitInMetersPerSecond: " + limit6);

        String limit7 = speedLimit.snowSpeedLimitInMetersPerSecond + "";
        Log.d("u4.m", "snowSpeedLimitInMetersPerSecond: " + limit7);

        // The effective limit decides the log text in three cases: null means no data, 0.0 means
        // the road has no limit, and any other value is logged in m/s.
        Double val = speedLimit.effectiveSpeedLimitInMetersPerSecond();

        String msg;
        if (val == null) {
            msg = "Warning: Speed limits unknown, data could not be retrieved.";
        } else if (val.doubleValue() == 0.0) {
            msg = "No speed limits on this road! Drive as fast as you feel safe ...";
        } else {
            msg = "Current speed limit (m/s):" + val;
        }

        Log.d("u4.m", msg);

        // The effective value is posted in every case, including null, so subscribers must handle
        // a missing limit.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResultEvent(val));
    }

    @Override
    public final void onRouteCalculated(com.here.sdk.routing.RoutingError routingError, java.util.List<Route> list) {
        // The cast throws ClassCastException if this instance was built with a RouteController
        // owner.
        RouteListManager manager = (RouteListManager) this.owner;

        // On error a dialog is shown and a ResultEvent carrying null is still posted, so listeners
        // waiting for a result are never left without one.
        if (routingError != null) {
            String msgStr = routingError.toString();
            RouteListManager.showDialog(manager.context, "Error while calculating a route:", msgStr);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ResultEvent(null));
            return;
        }

        // Every returned route is drawn, not just the first.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Route route = (Route) iterator.next();
            manager.showRoute(route);
        }

        // The routes are copied into a new ArrayList before posting, so the event holds its own
        // list.
        java.util.ArrayList arrayList = new ArrayList(list);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResultEvent(arrayList));
    }

    @Override
    public final void onLongPress(GestureState gestureState, Point2D point2D) {
        // Long presses are only valid when the owner is a RouteController, which its constructor
        // arranges by passing itself.
        RouteController controller = (RouteController) this.owner;
        com.here.sdk.mapview.MapView mapView = controller.mapView;
        GeoCoordinates coords = mapView.viewToGeoCoordinates(point2D);

        // viewToGeoCoordinates can return null when the pressed point does not resolve to a map
        // coordinate; such presses are ignored.
        if (coords == null) return;
        // Only the BEGIN state acts, so one long press sets one destination instead of repeating
        // on every gesture update.
        if (gestureState != GestureState.BEGIN) return;

        // Earlier markers and polylines are cleared first, so only the new destination marker
        // remains.
        controller.clearMarkers();
        controller.clearPolylines();

        Waypoint waypoint = new Waypoint(coords);
        controller.destinationWaypoint = waypoint;

        controller.addMarker(coords);
        // This flag stops RouteController.startRouting from replacing the chosen destination with
        // a random one.
        controller.longPressSet = true;
        controller.infoText.setText("New long press destination set.");
    }

    public NavigationCallbacks(Object obj) {
        this.owner = obj;
    }

    public final Object owner;
}
