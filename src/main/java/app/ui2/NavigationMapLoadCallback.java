/*
 * Finishes setting up the navigation screen once its map scene has loaded. On success it turns on
 * map layers, creates the GPX recorder, route controller and navigation state on the activity,
 * shows a dialog to start navigation, posts a ready event and installs gesture listeners. On
 * failure it only logs the error name. The keep-screen-on flag is set in both cases, before the
 * error check.
 */
package app.ui2;

import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.navigation.GpxRecorder;
import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteController;

import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapScene;

import app.events.MapReadyEvent;

import java.util.HashMap;


import org.greenrobot.eventbus.EventBus;


public final class NavigationMapLoadCallback implements MapScene.LoadSceneCallback {
    public final NavigationActivity navigationActivity;

    public NavigationMapLoadCallback(NavigationActivity navigationActivity) {
        this.navigationActivity = navigationActivity;
    }

    @Override // com.here.sdk.mapview.MapScene.LoadSceneCallback
    public final void onLoadScene(MapError mapError) {
        NavigationActivity navigationActivity = this.navigationActivity;
        // Keep the screen on while navigating
        navigationActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A null MapError means the scene loaded, and every map-dependent step runs only in this
        // branch.
        if (mapError == null) {
            // Keys name map features and values give the mode for each; all of them are passed
            // together to enableFeatures.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("building landmarks", "textured");
            hashMap.put("vehicle restrictions", "active & inactive differentiated");
            hashMap.put("safety cameras", "all");
            hashMap.put("building extruded", "all");
            hashMap.put("building footprints", "all");
            hashMap.put("environmental zones", "all");
            hashMap.put("traffic incidents", "all");
            hashMap.put("congestion zones", "all");
            hashMap.put("traffic flow", "with free flow");
            navigationActivity.mapView.getMapScene().enableFeatures(hashMap);
            navigationActivity.gpxRecorder = new GpxRecorder(navigationActivity, navigationActivity.mapView);
            navigationActivity.routeController = new RouteController(navigationActivity, navigationActivity.mapView, navigationActivity.messageView, navigationActivity.waypoints);
            // attach reads routeController.following, so the route controller has to be assigned
            // before this call.
            navigationActivity.navigationState = new NavigationState();
            navigationActivity.mapView.getCamera().addListener(navigationActivity);
            navigationActivity.navigationState.attach(navigationActivity.mapView, navigationActivity.routeController.following);
            // The dialog has an empty title and message and a single neutral button whose listener
            // is built around the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(navigationActivity);
            AlertDialog.Builder alertParams = builder;
            alertParams.setTitle("");
            alertParams.setMessage("");
            NavigationRouteDialogListener dialogListener = new NavigationRouteDialogListener(navigationActivity);
            alertParams.setNeutralButton("Start navigation ", dialogListener);
            builder.show();
            // The event is posted after the controllers are assigned, so subscribers to
            // MapReadyEvent find them already set on the activity.
            EventBus.getDefault().post(new MapReadyEvent());
            // Two-finger pan, pan and pinch-rotate each get their own handler built around the
            // activity; MapCallbackDispatcher is given 1 along with it.
            navigationActivity.mapView.getGestures().setTwoFingerPanListener(new MapCallbackDispatcher(1, navigationActivity));
            navigationActivity.mapView.getGestures().setPanListener(new SearchResultCallback(navigationActivity));
            navigationActivity.mapView.getGestures().setPinchRotateListener(new PinchRotateHandler(navigationActivity));
            return;
        }
        int i = NavigationActivity.REQUEST_CODE;
        Log.d("NavigationActivity", "Loading map failed: mapErrorCode: " + mapError.name());
    }
}
