/*
 * Serves as one callback object for four HERE SDK interfaces. The type field chooses the
 * behaviour, and target holds the object that behaviour acts on. Every branch casts target, so a
 * type paired with the wrong target class throws ClassCastException. A scene load with type 0
 * prepares the download-maps screen, and any other type prepares the routing screen. A route
 * result with type 3 goes to a RouteController, and any other type goes to a RouteListManager;
 * both post a RoutesCalculatedEvent on the default EventBus. A two-finger pan always treats target
 * as a NavigationActivity, whatever the type. An icon reply is forwarded to IconProvider.b.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

import app.events.RoutesCalculatedEvent;
import app.model.WaypointItem;
import app.nav.ActivityHelper;
import app.ui.navigation.DownloadState;
import app.ui.navigation.NavigationState;
import app.ui.navigation.RouteController;
import app.ui.navigation.RouteListManager;
import app.ui.navigation.SearchManager;

import com.example.arcomdriver.route.navigation.activity.DownloadMapsActivity;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Metadata;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.TwoFingerPanListener;
import com.here.sdk.mapview.IconProvider;
import com.here.sdk.mapview.IconProviderError;
import com.here.sdk.mapview.IconProviderInternal;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingError;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MapCallbackDispatcher implements MapScene.LoadSceneCallback, TwoFingerPanListener,
        CalculateRouteCallback, IconProviderInternal.CreateIconCallback {
    /**
     * Only the values switched on matter: 0 in onLoadScene and 3 in onRouteCalculated. Every other
     * value falls to the default branch of each method.
     */
    public final int type;
    public final Object target;

    public MapCallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onLoadScene(MapError mapError) {
        switch(this.type) {
            case 0: {
                DownloadMapsActivity activity = (DownloadMapsActivity) this.target;
                if(mapError == null) {
                    // The progress dialog is shown here and is not hidden in this branch.
                    ActivityHelper.showDialog(activity.helper);
                    // The state is stored in a static field so that DownloadRegionSceneCallback
                    // can later reuse the same object for the region screen.
                    DownloadMapsActivity.downloadState = new DownloadState(activity.mapView);
                    return;
                }
                DownloadState state = DownloadMapsActivity.downloadState;
                activity.getClass();
                Log.d("DownloadMapsActivity", "Loading map failed: mapErrorCode: " + mapError.name());
                return;
            }
            default: {
                RoutingActivity activity = (RoutingActivity) this.target;
                int i = RoutingActivity.DEFAULT_INDEX;
                activity.getClass();
                if(mapError == null) {
                    // This is the same feature map that MainSceneCallback enables for the main
                    // screen.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("building landmarks", "textured");
                    hashMap.put("vehicle restrictions", "active & inactive differentiated");
                    hashMap.put("safety cameras", "all");
                    hashMap.put("building extruded", "all");
                    hashMap.put("building footprints", "all");
                    hashMap.put("environmental zones", "all");
                    hashMap.put("traffic incidents", "all");
                    hashMap.put("congestion zones", "all");
                    MapScene mapScene = activity.mapView.getMapScene();
                    mapScene.enableFeatures(hashMap);
                    NavigationState navigationState = new NavigationState();
                    activity.navigationState = navigationState;
                    navigationState.attach(activity.mapView, false);
                    // On this activity, the field named routeController holds a RouteListManager.
                    activity.routeController = new RouteListManager(activity, activity.mapView);
                    activity.searchHelper = new SearchManager(activity, activity.mapView, activity);
                    Intent intent = activity.getIntent();
                    // If the intent has no waypoints extra, getStringArrayListExtra returns null
                    // and this loop throws a NullPointerException. Each entry is a WaypointItem
                    // JSON string whose coordinatesJson is itself GeoCoordinates JSON, such as
                    // {"latitude":13.0,"longitude":80.2}.
                    for (String routeItem : intent.getStringArrayListExtra("waypoints")) {
                        WaypointItem wayPointsJson = new com.google.gson.Gson().fromJson(routeItem, WaypointItem.class);
                        Metadata metadata = new Metadata();
                        activity.searchHelper.addMarker(new com.google.gson.Gson().fromJson(wayPointsJson.coordinatesJson, GeoCoordinates.class), metadata);
                        RouteListManager routeListManager = activity.routeController;
                        // The coordinates are parsed a second time, so the marker and the waypoint
                        // get separate GeoCoordinates objects. With three entries, the loop adds
                        // three markers, three route waypoints and three list items, all in the
                        // input order.
                        GeoCoordinates geoCoordinates = new com.google.gson.Gson().fromJson(wayPointsJson.coordinatesJson, GeoCoordinates.class);
                        routeListManager.waypoints.add(new Waypoint(geoCoordinates));
                        activity.waypoints.add(wayPointsJson);
                    }
                    // These calls run once, after the loop, so both the list and the route request
                    // see every waypoint that was added.
                    activity.refreshWaypointList();
                    activity.requestRoute();
                    return;
                }
                Log.d("RoutingActivity", "Loading map failed: mapErrorCode: " + mapError.name());
                return;
            }
        }
    }

    @Override
    public void onRouteCalculated(RoutingError routingError, List<Route> routeList) {
        switch(this.type) {
            case 3: {
                RouteController controller = (RouteController) this.target;
                GeoCoordinates coordinates = RouteController.defaultCoordinates;
                controller.getClass();
                if(routingError == null) {
                    // A null route list becomes an empty one, so on success the event always
                    // carries a non-null list.
                    ArrayList<Route> list = new ArrayList<>(routeList == null ? new ArrayList<Route>() : routeList);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RoutesCalculatedEvent(list));
                    return;
                }
                String e = routingError.toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(controller.context);
                AlertDialog.Builder alertParams = builder;
                alertParams.setTitle("Error while calculating a route:");
                alertParams.setMessage(e);
                builder.show();
                // On success this branch does not hide the progress dialog. It is hidden only
                // here, after the error alert is shown.
                ActivityHelper.hideDialog(controller.progressDialog);
                return;
            }
            default: {
                RouteListManager listManager = (RouteListManager) this.target;
                listManager.getClass();
                if(routingError == null) {
                    Iterator<Route> it = routeList.iterator();
                    while(it.hasNext()) {
                        // Every route is passed to showRoute before the event is posted.
                        listManager.showRoute(it.next());
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RoutesCalculatedEvent(new ArrayList<>(routeList)));
                    return;
                }
                String e2 = routingError.toString();
                RouteListManager.showDialog(listManager.context, "Error while calculating a route:", e2);
                // On error this branch posts an event with a null list, while type 3 posts nothing
                // on error. Subscribers of RoutesCalculatedEvent must therefore accept a null
                // list.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RoutesCalculatedEvent(null));
                return;
            }
        }
    }

    @Override
    public void onTwoFingerPan(GestureState gestureState, Point2D point2D, Point2D point2D2, double v) {
        NavigationActivity activity = (NavigationActivity) this.target;
        // Setting the camera behaviour to null stops the visual navigator from steering the
        // camera, so the pan moves the map freely. The recenter button then becomes visible so the
        // user can undo it.
        activity.routeController.locationController.visualNavigator.setCameraBehavior(null);
        activity.recentercv.setVisibility(View.VISIBLE);
        RouteController controller = activity.routeController;
        RouteController controller2 = activity.routeController;
        // Both local variables refer to the same controller. Orientation and zoom are captured
        // only while lastOrientation is null, so later pans keep the values from the first pan
        // until ActionClickListener type 1 clears lastOrientation.
        if(controller.lastOrientation == null) {
            controller2.lastOrientation = activity.mapView.getCamera().getState().orientationAtTarget;
            activity.routeController.lastZoom = activity.mapView.getCamera().getState().zoomLevel;
        }
    }

    @Override
    public void onCreateIconReply(byte[] imageData, String iconId, IconProviderError iconProviderError) {
        IconProvider.b((IconProvider.IconCallback) this.target, imageData, iconId, iconProviderError);
    }
}
