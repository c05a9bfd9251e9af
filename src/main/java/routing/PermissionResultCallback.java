/*
 * Permission callback that builds the screen's RouteController, which starts location tracking,
 * only once location access is granted, then runs the map-scene load.
 */
package routing;

import android.content.Context;
import android.widget.Toast;

import com.example.arcomdriver.route.navigation.MainActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

import app.ui2.MainLocationPermissionCallback;

/**
 * Location permission of the map screen: once granted, the route controller is made and the map
 * scene loads (MainLocationPermissionCallback).
 */
public final class PermissionResultCallback extends PermissionHandler {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        // Set on the activity first, then the map-scene load runs; if the constructor throws, the
        // map does not load.
        activity.routeController = new RouteController(activity);
        new MainLocationPermissionCallback(activity).onGranted();
    }

    @Override
    public final void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(activity, "Location denied.", Toast.LENGTH_SHORT).show();
    }
}
