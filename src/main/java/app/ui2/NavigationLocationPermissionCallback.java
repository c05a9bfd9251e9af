/*
 * Acts on the navigation screen's location permission result by showing a short toast either way.
 * Only a grant loads the NORMAL_DAY map scheme, with a NavigationMapLoadCallback for the same
 * activity.
 */
package app.ui2;

import android.widget.Toast;

import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.mapview.MapScheme;

public final class NavigationLocationPermissionCallback extends com.nabinbhandari.android.permissions.PermissionHandler {
    public final NavigationActivity activity;

    @Override
    public void onGranted() {
        Toast.makeText(this.activity, "Location granted.", Toast.LENGTH_SHORT).show();
        // A denial leaves the navigation map scene unloaded, because this is the branch that
        // starts the load.
        this.activity.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, new NavigationMapLoadCallback(this.activity));
    }

    @Override
    public void onDenied(android.content.Context context, java.util.ArrayList<String> deniedPermissions) {
        Toast.makeText(this.activity, "Location denied.", Toast.LENGTH_SHORT).show();
    }

    public NavigationLocationPermissionCallback(NavigationActivity activity) {
        this.activity = activity;
    }
}
