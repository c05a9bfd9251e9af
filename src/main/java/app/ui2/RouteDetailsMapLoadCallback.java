/*
 * Sets up the route details map after its scene loads. On success it creates the waypoint manager
 * for the map view and draws the activity's stored route, logging any exception from that step
 * instead of letting it escape; on failure it only logs the error name.
 */
package app.ui2;

import android.util.Log;

import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteListManager;

import com.example.arcomdriver.route.navigation.activity.RouteDetailsActivity;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapScene;

public final class RouteDetailsMapLoadCallback implements MapScene.LoadSceneCallback {
    public final RouteDetailsActivity activity;

    public RouteDetailsMapLoadCallback(RouteDetailsActivity routeDetailsActivity) {
        this.activity = routeDetailsActivity;
    }

    @Override // com.here.sdk.mapview.MapScene.LoadSceneCallback
    public final void onLoadScene(MapError mapError) {
        if (mapError == null) {
            new NavigationState();
            RouteDetailsActivity routeDetailsActivity = this.activity;
            routeDetailsActivity.getClass();
            // waypointManager is assigned before showRoute runs, so it is already set while the
            // route is drawn.
            routeDetailsActivity.waypointManager = new RouteListManager(routeDetailsActivity, routeDetailsActivity.mapView);
            try {
                RouteDetailsActivity.showRoute(routeDetailsActivity, routeDetailsActivity.route);
                return;
            } catch (Exception e) {
                Log.e("RouteDetailsActivity", "onLoadScene Error" + e.getMessage());
                e.printStackTrace();
                return;
            }
        }
        Log.d("RouteDetailsActivity", "Loading map failed: mapErrorCode: " + mapError.name());
    }
}
