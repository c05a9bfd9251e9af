/*
 * Builds the main map screen once its scene has loaded without error. It creates a DownloadState
 * for the map view, enables a fixed set of scene features and hides one POI category. It centres
 * the camera on fixed coordinates and attaches a new NavigationState. It then creates the search
 * and route managers and finally resets the result list. When a map error occurs, the code only
 * logs it.
 */
package app.ui2;

import android.util.Log;

import app.ui.navigation.DownloadState;
import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteListManager;
import app.ui.navigation.SearchManager;

import com.example.arcomdriver.route.navigation.MainActivity;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.VisibilityState;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainSceneCallback implements MapScene.LoadSceneCallback {
    public final MainActivity activity;

    public MainSceneCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadScene(MapError mapError) {
        if (mapError == null) {
            this.activity.downloadState = new DownloadState(this.activity.mapView);
            // Each key names a scene feature and each value names the mode it is enabled in.
            // enableFeatures receives the whole map at once.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("building landmarks", "textured");
            hashMap.put("vehicle restrictions", "active & inactive differentiated");
            hashMap.put("safety cameras", "all");
            hashMap.put("building extruded", "all");
            hashMap.put("building footprints", "all");
            hashMap.put("environmental zones", "all");
            hashMap.put("traffic incidents", "all");
            hashMap.put("congestion zones", "all");
            ArrayList<String> poiarrayList = new ArrayList<>();
            poiarrayList.add("400");

            // setPoiVisibility is called on MapScene itself, not on this map view's scene
            // instance, with a single category id.
            MapScene.setPoiVisibility(poiarrayList, VisibilityState.HIDDEN);
            this.activity.mapView.getMapScene().enableFeatures(hashMap);
            // The camera target is fixed and does not depend on the device location, even though
            // location permission was granted before this load.
            this.activity.mapView.getCamera().lookAt(new GeoCoordinates(13.0368, 80.2676));
            NavigationState navigationState = new NavigationState();
            this.activity.navigationState = navigationState;
            navigationState.attach(this.activity.mapView, false);
            MainActivity activity = this.activity;
            // The activity is passed both as the first and the third argument.
            activity.searchManager = new SearchManager(activity, activity.mapView, activity);
            this.activity.routeListManager = new RouteListManager(this.activity, this.activity.mapView);
            // Results are reset only after the search and route managers have been assigned.
            MainActivity.resetResults(activity);
            return;
        }
        boolean active = MainActivity.isActive;
        // On this path none of the fields above is assigned. searchManager therefore stays unset
        // here, and MainSearchListener's null checks skip searching.
        Log.d("MainActivity", "Loading map failed: mapError: " + mapError.name());
    }
}
