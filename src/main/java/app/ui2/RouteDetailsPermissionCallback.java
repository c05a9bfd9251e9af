/*
 * Handles the location permission result for the route details screen. A denial only shows a
 * toast, while a grant shows a toast and starts loading the day map scene, whose completion is
 * handled by RouteDetailsMapLoadCallback, so that map loads only after permission is granted.
 */
package app.ui2;

import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;

import com.example.arcomdriver.route.navigation.activity.RouteDetailsActivity;
import com.here.sdk.mapview.MapScheme;

public final class RouteDetailsPermissionCallback extends PermissionHandler {
    public final RouteDetailsActivity activity;

    public RouteDetailsPermissionCallback(RouteDetailsActivity routeDetailsActivity) {
        this.activity = routeDetailsActivity;
    }

    @Override
    public final void onDenied(android.content.Context context, java.util.ArrayList<String> deniedPermissions) {
        Toast.makeText(this.activity, "Location denied.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onGranted() {
        RouteDetailsActivity routeDetailsActivity = this.activity;
        Toast.makeText(routeDetailsActivity, "Location granted.", Toast.LENGTH_SHORT).show();
        routeDetailsActivity.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, new RouteDetailsMapLoadCallback(routeDetailsActivity));
    }
}
