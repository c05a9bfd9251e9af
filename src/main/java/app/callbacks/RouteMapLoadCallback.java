/*
 * When the map scene loads, it centers the camera on the first default coordinate and requests a
 * truck route through every point in the activity's geoPoints, in list order. The route result
 * goes to a TruckRouteDrawer built from this callback. If fine or coarse location permission is
 * granted, it also records the last known position and starts a repeating location-tracking task.
 * On a load error only a debug line is logged.
 */
package app.callbacks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.LocationTrackingTask;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.Timer;

import q0.TruckRouteDrawer;
import q0.RoutingEngineHolder;

public final class RouteMapLoadCallback implements MapScene.LoadSceneCallback {
    public final Activity_Route360 route;

    public RouteMapLoadCallback(Activity_Route360 route) {
        this.route = route;
    }

    @Override
    public void onLoadScene(MapError mapError) {
        if (mapError == null) {
            // The camera is placed 20000 m (20 km) from the target coordinate.
            double distanceInMeters = 20000;
            MapMeasure mapMeasureZoom = new MapMeasure(MapMeasure.Kind.DISTANCE, distanceInMeters);
            route.mapView.getCamera().lookAt(
                    new GeoCoordinates(route.defaultCoordinates.get(0).latitude, route.defaultCoordinates.get(0).longitude), mapMeasureZoom);

            System.out.println("Coordinates length:"+route.geoPoints.size());
            // geoPoints must be non-empty, since get(0) and get(size - 1) throw otherwise. With a
            // single point, the start and destination are the same coordinate.
            GeoCoordinates geoCoordinatesA = new GeoCoordinates(route.geoPoints.get(0).latitude, route.geoPoints.get(0).longitude);
            GeoCoordinates geoCoordinatesB = new GeoCoordinates(route.geoPoints.get(route.geoPoints.size()-1).latitude, route.geoPoints.get(route.geoPoints.size()-1).longitude);

            Waypoint startWaypoint = new Waypoint(geoCoordinatesA);
            Waypoint destinationWaypoint = new Waypoint(geoCoordinatesB);

            RoutingEngineHolder routingEngineHolder = new RoutingEngineHolder(1);

            for(int i = 0; i < route.geoPoints.size(); i++){
                GeoCoordinates myGeocoordinate = new GeoCoordinates(route.geoPoints.get(i).latitude, route.geoPoints.get(i).longitude);
                Waypoint stopovers = new Waypoint(myGeocoordinate);
            }

            ArrayList<GeoCoordinates> geoArrayList = route.geoPoints;

            TruckRouteDrawer truckRouteDrawer = new TruckRouteDrawer(this);
            Log.v("startWaypoint", startWaypoint.coordinates.latitude+","+startWaypoint.coordinates.longitude);
            ArrayList<Waypoint> listRoute  = new ArrayList<>();
            // Every geoPoint, including the first and last, becomes a waypoint in list order. This
            // list is what calculateRoute receives.
            for(int i = 0; i < geoArrayList.size(); i++){
                GeoCoordinates myGeocoordinate = new GeoCoordinates(geoArrayList.get(i).latitude, geoArrayList.get(i).longitude);
                Waypoint stopover = new Waypoint(myGeocoordinate);
                listRoute.add(stopover);
            }
            System.out.println("Waypoints size:"+listRoute.size());
            TruckOptions options = new TruckOptions();
            // The truck route is requested with route handles enabled; the result arrives in
            // truckRouteDrawer.
            options.routeOptions.enableRouteHandle = true;
            routingEngineHolder.engine.calculateRoute(listRoute, options, truckRouteDrawer);
            ArrayList<Location> myList = new ArrayList<>();

            LocationManager lm = (LocationManager) route.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // With enabledOnly set to false, a provider that is currently disabled may also be
            // returned.
            String best = lm.getBestProvider(criteria, false);

            // Either permission is enough. Without both, no position is read and no tracking timer
            // is started.
            if(androidx.core.content.ContextCompat.checkSelfPermission(route, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || androidx.core.content.ContextCompat.checkSelfPermission(route, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // getLastKnownLocation returns null when no fix is cached. The resulting
                // NullPointerException is caught, so currentLatitude and currentLongitude keep
                // their old values and tracking still starts.
                Location loc = lm.getLastKnownLocation(best);
                try {
                    route.currentLatitude = loc.getLatitude();
                    route.currentLongitude = loc.getLongitude();
                    System.out.println("lat:"+route.currentLatitude+"lon:"+route.currentLongitude);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // schedule task
                Handler handler = new Handler();
                final Timer timer = new Timer();
                //Set the schedule function
                timer.schedule(new LocationTrackingTask(route, handler, timer), 0, 50000);
            }
        } else {
            final int defaultStatus = Activity_Route360.defaultStatus;
            // Only logged: the camera, route and tracking steps are all skipped.
            Log.d("Activity_Route360", "onLoadScene failed: " + mapError);
        }
    }
}
