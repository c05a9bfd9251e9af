/*
 * Handles the location permission result for the routing screen: a denial shows a toast, and a
 * grant shows a toast and loads the day map scene with a MapCallbackDispatcher built from 2 and
 * the activity, so the routing map loads only after permission is granted.
 */
package app.ui2;

import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.mapview.MapScheme;

public final class RoutingPermissionCallback extends PermissionHandler {
    public final RoutingActivity activity;

    public RoutingPermissionCallback(RoutingActivity routingActivity) {
        this.activity = routingActivity;
    }

    @Override
    public final void onDenied(android.content.Context context, java.util.ArrayList<String> deniedPermissions) {
        Toast.makeText(this.activity, "Location denied.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onGranted() {
        RoutingActivity routingActivity = this.activity;
        Toast.makeText(routingActivity, "Location granted.", Toast.LENGTH_SHORT).show();
        routingActivity.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, new MapCallbackDispatcher(2, routingActivity));
    }
}
