/*
 * Acts on the main screen's location permission result by showing a short toast either way. Only a
 * grant goes on to load the NORMAL_DAY map scheme.
 */
package app.ui2;

import android.widget.Toast;

import com.example.arcomdriver.route.navigation.MainActivity;
import com.here.sdk.mapview.MapScheme;

public final class MainLocationPermissionCallback extends com.nabinbhandari.android.permissions.PermissionHandler {
    public final MainActivity activity;

    public MainLocationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(android.content.Context context, java.util.ArrayList<String> deniedPermissions) {
        // On denial the map scene is never loaded.
        Toast.makeText(this.activity, "Location denied.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGranted() {
        Toast.makeText(this.activity, "Location granted.", Toast.LENGTH_SHORT).show();
        // When the load succeeds, MainSceneCallback creates the activity's searchManager and
        // routeListManager, so these exist only after both the grant and a successful load.
        this.activity.mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, new MainSceneCallback(this.activity));
    }
}
