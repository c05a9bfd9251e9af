/*
 * Drives route planning on a HERE MapView. startRouting builds start, optional intermediate and
 * destination waypoints and asks the routing holder for a route with options chosen by travel
 * mode; results go to a MapCallbackDispatcher. RouteDrawTask later redraws the route as
 * traffic-coloured polylines. The class shares state with NavigationCallbacks, whose long-press
 * handler sets destinationWaypoint and longPressSet. It also shares state with VoiceGuidance,
 * which owns the location engine, simulator and visual navigator used for tracking and camera
 * behaviour. Markers and plain polylines are tracked in lists so they can be removed later, while
 * route polylines live in a separate routePolylines list.
 */
package app.ui.navigation;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.events.ResultEvent;
import app.nav.ActivityHelper;
import app.nav.AppPreferences;
import app.route.ColoredSegment;
import app.ui2.MapCallbackDispatcher;

import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoOrientation;
import com.here.sdk.core.GeoOrientationUpdate;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.core.Location;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.gestures.Gestures;
import com.here.sdk.mapview.LineCap;
import com.here.sdk.mapview.MapCamera;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapMeasureDependentRenderSize;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.MapView;
import com.here.sdk.navigation.DynamicCameraBehavior;
import com.here.sdk.navigation.LocationSimulator;
import com.here.sdk.routing.CarOptions;
import com.here.sdk.routing.PedestrianOptions;
import com.here.sdk.routing.RoutingInterface;
import com.here.sdk.routing.ScooterOptions;
import com.here.sdk.routing.Section;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.List;

public final class RouteController implements VoiceGuidance.Listener {

    /**
     * The marker is recorded in markers as well as added to the scene; clearMarkers can only
     * remove markers that went through this method.
     */
    public final void addMarker(com.here.sdk.core.GeoCoordinates coordinates) {
        android.content.Context ctx = this.context;
        android.content.res.Resources resources = ctx.getResources();
        MapImage mapImage = com.here.sdk.mapview.MapImageFactory.fromResource(resources, R.drawable.green_dot);
        MapMarker marker = new MapMarker(coordinates, mapImage);
        com.here.sdk.mapview.MapView mapView = this.mapView;
        MapScene mapScene = mapView.getMapScene();
        mapScene.addMapMarker(marker);
        this.markers.add(marker);
    }

    /**
     * Only polylines in this list are removed. Route polylines in routePolylines are left for
     * RouteDrawTask to replace.
     */
    public final void clearPolylines() {
        for (MapPolyline polyline : this.polylines) {
            this.mapView.getMapScene().removeMapPolyline(polyline);
        }
        this.polylines.clear();
    }

    /**
     * Removing each marker from the scene before clearing the list keeps the scene and the list in
     * step.
     */
    public final void clearMarkers() {
        for (MapMarker marker : this.markers) {
            this.mapView.getMapScene().removeMapMarker(marker);
        }
        this.markers.clear();
    }

    /**
     * Background redraw of the route. onPreExecute shows the progress dialog unless it is already
     * up, and onPostExecute hides it. doInBackground takes the route sections as params[0],
     * removes the previous route polylines, and, when trafficColoring is on, draws each run of
     * congested spans in its own colour.
     */
    public final class RouteDrawTask extends AsyncTask<ArrayList<Section>, Void, Void> {

        @Override
        public final void onPreExecute() {
            ActivityHelper dlg = RouteController.this.progressDialog;
            if (!dlg.isShowing()) {
                ActivityHelper dialog = RouteController.this.progressDialog;
                ActivityHelper.showDialog(dialog);
            }
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Void result) {
            ActivityHelper dialog = RouteController.this.progressDialog;
            ActivityHelper.hideDialog(dialog);
            super.onPostExecute(result);
        }

        @Override
        @SafeVarargs
        public final Void doInBackground(ArrayList<Section>... params) {
            // These calls ask the runtime to finalize and collect garbage; the runtime may treat
            // them as hints.
            System.runFinalization();
            Runtime runtime = Runtime.getRuntime();
            runtime.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();

            RouteController controller = RouteController.this;
            ArrayList<MapPolyline> routes = controller.routePolylines;
            com.here.sdk.mapview.MapView mapView = controller.mapView;

            // After this step routePolylines is null. It stays null if traffic colouring is off or
            // no sections were passed, so readers of the field must allow for null.
            if (routes != null) {
                for (MapPolyline route : routes) {
                    MapScene scene = mapView.getMapScene();
                    scene.removeMapPolyline(route);
                }
                routes.clear();
                controller.routePolylines = null;
            }

            controller.routePolylines = null;

            // trafficColoring is a Boolean and is unboxed here, so it must never be set to null.
            // params[0] must be non-null.
            if (controller.trafficColoring && !params[0].isEmpty()) {
                ArrayList<ColoredSegment> segments = new ArrayList<>();
                for (Section section : params[0]) {
                    List<com.here.sdk.routing.Span> spans = section.getSpans();
                    ArrayList coloredVerts = new ArrayList();
                    ArrayList routeVerts = new ArrayList();
                    android.content.Context context = controller.context;
                    android.content.res.Resources resources = context.getResources();
                    int selectedRouteColor = R.color.selectedRouteColor;
                    int colorVal = resources.getColor(selectedRouteColor);
                    // Each section starts with the selected-route colour as its current colour.
                    Color currentColor = Color.valueOf(colorVal);

                    for (int i = 0; i < spans.size(); i++) {
                        com.here.sdk.routing.Span span = spans.get(i);
                        com.here.sdk.routing.TrafficSpeed trafficSpeed = span.getTrafficSpeed();
                        // Jam factor of 8 or more is red, 4 or more is yellow, and anything lower
                        // is treated as free flow. Example for factors 2, 5, 5, 9, 1: span 0 adds
                        // nothing. Spans 1 and 2 form one yellow run. Span 3 flushes that run and
                        // starts a red one. Span 4 flushes the red run, giving two segments.
                        double jamFactor = trafficSpeed.jamFactor;

                        Color newColor = null;
                        if (jamFactor >= 8.0) {
                            newColor = Color.valueOf(context.getResources().getColor(android.R.color.holo_red_light));
                        } else if (jamFactor >= 4.0) {
                            int yellow = R.color.yellow;
                            newColor = Color.valueOf(context.getResources().getColor(yellow));
                        } else {
                            // A free-flowing span ends the current run and resets the colour; its
                            // own vertices are not added, so free-flow stretches get no polyline
                            // here.
                            if (!routeVerts.isEmpty()) {
                                ColoredSegment segment = new ColoredSegment(new ArrayList<>(routeVerts), currentColor);
                                coloredVerts.add(segment);
                                routeVerts.clear();
                            }
                            colorVal = context.getResources().getColor(selectedRouteColor);
                            newColor = Color.valueOf(colorVal);
                            currentColor = newColor;
                            continue;
                        }

                        // Colours are compared by ARGB value because they are separate Color
                        // objects even when equal.
                        boolean colorChanged = currentColor.toArgb() != newColor.toArgb();
                        if (colorChanged) {
                            if (!routeVerts.isEmpty()) {
                                ColoredSegment segment = new ColoredSegment(new ArrayList<>(routeVerts), currentColor);
                                coloredVerts.add(segment);
                                routeVerts.clear();
                            }
                        }

                        List<com.here.sdk.core.GeoCoordinates> vertices = spans.get(i).getGeometry().vertices;
                        routeVerts.addAll(vertices);
                        currentColor = newColor;
                    }

                    // Vertices still in routeVerts when the spans run out are flushed as the
                    // section's last coloured run.
                    if (!routeVerts.isEmpty()) {
                        ColoredSegment segment = new ColoredSegment(new ArrayList<>(routeVerts), currentColor);
                        coloredVerts.add(segment);
                        routeVerts.clear();
                    }
                    // Runs from all sections are collected into one list before any polyline is
                    // built.
                    segments.addAll(coloredVerts);
                }

                try {
                    // The new list is assigned before the loop so every polyline added is recorded
                    // and can be removed by the next redraw.
                    ArrayList<MapPolyline> newRoutePolylines = new ArrayList<>();
                    controller.routePolylines = newRoutePolylines;

                    for (ColoredSegment segment : segments) {
                        GeoPolyline geoPolyline = new GeoPolyline(segment.vertices);
                        // Line width is 10 px with a 1 px outline in the same colour and round
                        // caps.
                        MapMeasureDependentRenderSize renderSize = new MapMeasureDependentRenderSize(
                                com.here.sdk.mapview.RenderSize.Unit.PIXELS, 10.0
                        );
                        MapMeasureDependentRenderSize smallerRenderSize = new MapMeasureDependentRenderSize(
                                com.here.sdk.mapview.RenderSize.Unit.PIXELS, 1.0
                        );
                        MapPolyline.SolidRepresentation rep = new MapPolyline.SolidRepresentation(
                                renderSize, segment.color, smallerRenderSize, segment.color, LineCap.ROUND
                        );

                        MapPolyline polyline = new MapPolyline(geoPolyline, rep);
                        // Draw order 1 is set on every route polyline.
                        polyline.setDrawOrder(1);
                        controller.routePolylines.add(polyline);
                        controller.mapView.getMapScene().addMapPolyline(polyline);
                    }

                } catch(InstantiationErrorException | MapPolyline.Representation.InstantiationException | MapMeasureDependentRenderSize.InstantiationException exc) {
                    exc.printStackTrace();
                }
            }

            return null;
        }
    }

    /**
     * Stops location input on the VoiceGuidance instance: the engine is stopped only if it reports
     * started, and any running simulator is stopped and its reference cleared.
     */
    public final void stopLocationTracking() {
        VoiceGuidance guidance = this.locationController;
        LocationProvider task = guidance.locationProvider;
        com.here.sdk.location.LocationEngine engine = task.locationEngine;
        boolean started = engine.isStarted();

        if (started) {
            engine.removeLocationListener((com.here.sdk.core.LocationListener) null);
            engine.removeLocationStatusListener(task.statusListener);
            engine.stop();
        }

        androidx.lifecycle.LocationSimulatorHolder simObj = guidance.simulatorHolder;
        LocationSimulator simulator = (LocationSimulator)simObj.simulator;
        if (simulator != null) {
            simulator.stop();
            // Clearing the reference means a second call finds no simulator and skips the stop.
            simObj.simulator = null;
        }
    }

    /**
     * When useLocation is true, the start is the given coordinates; otherwise it is the engine's
     * last known location with its bearing as heading. The progress dialog is shown up front and
     * is hidden here only on the no-location error path. When flag is true, coordinates must be
     * non-null because the distance check at the end reads it.
     */
    public final void startRouting(boolean useLocation, String mode, GeoCoordinates coordinates, boolean flag) {
        ActivityHelper dialog = this.progressDialog;
        ActivityHelper.showDialog(dialog);

        // Old markers and polylines are cleared before new markers are placed.
        this.clearMarkers();
        this.clearPolylines();

        boolean canProceed = true;
        VoiceGuidance voiceGuidance = this.locationController;
        voiceGuidance.reset();

        // Without a last known location there is nothing to start from, so an error dialog
        // replaces routing.
        if (!useLocation && voiceGuidance.locationProvider.locationEngine.getLastKnownLocation() == null) {
            android.content.Context context = this.context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog.Builder alertController = builder;
            alertController.setTitle("Error");
            alertController.setMessage("No location found.");
            ActivityHelper.hideDialog(dialog);
            builder.show();
            canProceed = false;
        } else {
            if (useLocation) {
                Waypoint waypoint = new Waypoint(coordinates);
                startWaypoint = waypoint;
            } else {
                com.here.sdk.location.LocationEngine locationEngine = voiceGuidance.locationProvider.locationEngine;
                Location location = locationEngine.getLastKnownLocation();
                GeoCoordinates coords = location.coordinates;
                startWaypoint = new Waypoint(coords);
                // The location's bearing becomes the start heading and may be null.
                Double bearing = location.bearingInDegrees;
                startWaypoint.headingInDegrees = bearing;
            }

            // A random destination is chosen only when neither a long press nor an earlier call
            // has set one; destinationWaypoint persists between calls, so the same random point is
            // reused. Example: a camera target of 52.52, 13.41 yields a latitude in [52.50, 52.54)
            // and a longitude in [13.39, 13.43).
            if (!this.longPressSet && this.destinationWaypoint == null) {
                GeoCoordinates targetCoords = this.mapView.getCamera().getState().targetCoordinates;
                double lat = targetCoords.latitude;
                double lon = targetCoords.longitude;
                double minLat = lat - 0.02;
                double maxLat = lat + 0.02;
                double minLon = lon - 0.02;
                double maxLon = lon + 0.02;
                double randomLat = (Math.random() * (maxLat - minLat)) + minLat;
                double randomLon = (Math.random() * (maxLon - minLon)) + minLon;
                GeoCoordinates destCoords = new GeoCoordinates(randomLat, randomLon);
                Waypoint destWaypoint = new Waypoint(destCoords);
                this.destinationWaypoint = destWaypoint;
            }

            Waypoint out1 = this.startWaypoint;
            GeoCoordinates coordsOut1 = out1.coordinates;
            addMarker(coordsOut1);

            Waypoint out2 = this.destinationWaypoint;
            GeoCoordinates coordsOut2 = out2.coordinates;
            addMarker(coordsOut2);
        }

        // On the error path the markers are not placed and no route is requested.
        if (!canProceed) return;

        // When flag is set and the given coordinates are within 30 m of the start, no route is
        // calculated; a ResultEvent with an empty list is posted instead.
        if (flag && coordinates.distanceTo(this.startWaypoint.coordinates) < 30.0 && useLocation) {
            ArrayList<Waypoint> list = new ArrayList<>();
            ResultEvent result = new ResultEvent(list);
            org.greenrobot.eventbus.EventBus.getDefault().post(result);
        } else {
            Waypoint s = this.startWaypoint;
            Waypoint d = this.destinationWaypoint;
            MapCallbackDispatcher dispatcher = new MapCallbackDispatcher(3, this);
            WarehouseModuleHolder engine = this.routingEngine;
            engine.clear();

            // Waypoints are ordered as start, then the intermediate waypoints list in its stored
            // order, then destination.
            ArrayList<Waypoint> waypoints = new ArrayList<>();
            waypoints.add(s);

            // This is the same list object passed to the constructor, so changes made by its owner
            // show up in later calls.
            List<Waypoint> xwaypoints = this.waypoints;
            if (!xwaypoints.isEmpty()) {
                waypoints.addAll(xwaypoints);
            }

            waypoints.add(d);

            Log.e("route_dev", mode);
            // A mode other than car, walk, truck or scooter leaves modeType at -1. No case
            // matches, so no route is requested and the progress dialog stays up. A null mode
            // makes the string switch throw.
            int modeType = -1;
            switch (mode) {
                case "car": modeType = 0; break;
                case "walk": modeType = 1; break;
                case "truck": modeType = 2; break;
                case "scooter": modeType = 3; break;
            }
            switch (modeType) {
                case 0:
                    CarOptions carOptions = AppPreferences.instance.loadCarOptions();
                    // Each mode loads its options from AppPreferences and then sets
                    // enableRouteHandle on them before calculating.
                    carOptions.routeOptions.enableRouteHandle = true;
                    RoutingInterface routing = (RoutingInterface) engine.routing;
                    routing.calculateRoute(waypoints, carOptions, dispatcher);
                    break;
                case 1:
                    PedestrianOptions pedestrianOptions = AppPreferences.instance.loadPedestrianOptions();
                    pedestrianOptions.routeOptions.enableRouteHandle = true;
                    RoutingInterface routing2 = (RoutingInterface) engine.routing;
                    routing2.calculateRoute(waypoints, pedestrianOptions, dispatcher);
                    break;
                case 2:
                    TruckOptions truckOptions = AppPreferences.instance.loadTruckOptions();
                    truckOptions.routeOptions.enableRouteHandle = true;
                    RoutingInterface routing3 = (RoutingInterface) engine.routing;
                    routing3.calculateRoute(waypoints, truckOptions, dispatcher);
                    break;
                case 3:
                    ScooterOptions scooterOptions = AppPreferences.instance.loadScooterOptions();
                    scooterOptions.routeOptions.enableRouteHandle = true;
                    RoutingInterface routing4 = (RoutingInterface) engine.routing;
                    routing4.calculateRoute(waypoints, scooterOptions, dispatcher);
                    break;
            }
        }
    }

    /**
     * Recentres the camera on the last known location only when following is false and a location
     * exists. A lastZoom of 0.0 means no zoom was saved, so a 75 m distance is used; otherwise the
     * saved zoom level is used. Without a saved orientation the bearing is left null and the tilt
     * is 70.
     */
    public final void resetCamera() {
        // following is a Boolean and is unboxed here, so it must not be null.
        Boolean following = this.following;
        boolean doReset = !following && this.locationController.locationProvider.locationEngine.getLastKnownLocation() != null;

        if (doReset) {
            MapMeasure measure;
            double zoom = this.lastZoom;

            if (zoom == 0.0) {
                MapMeasure.Kind dist = MapMeasure.Kind.DISTANCE;
                measure = new MapMeasure(dist, 75.0);
            } else {
                MapMeasure.Kind zoomLevel = MapMeasure.Kind.ZOOM_LEVEL;
                measure = new MapMeasure(zoomLevel, zoom);
            }

            GeoOrientation orient = this.lastOrientation;
            GeoOrientationUpdate orientUpdate = null;
            if (orient == null) {
                orientUpdate = new GeoOrientationUpdate(null, 70.0);
            } else {
                GeoOrientationUpdate update = new GeoOrientationUpdate(orient.bearing, orient.tilt);
                orientUpdate = update;
            }

            Location loc = this.locationController.locationProvider.locationEngine.getLastKnownLocation();
            GeoCoordinates coordinates = loc.coordinates;
            MapCamera camera = mapView.getCamera();
            camera.lookAt(coordinates, orientUpdate, measure);
        }

        // The saved orientation is used at most once; it is cleared whether or not the camera
        // moved.
        this.lastOrientation = null;

        VoiceGuidance guidance = this.locationController;
        DynamicCameraBehavior cameraBehavior = new DynamicCameraBehavior();
        // A fresh DynamicCameraBehavior is installed on every call, even when the camera was not
        // moved.
        guidance.visualNavigator.setCameraBehavior(cameraBehavior);
    }

    /**
     * The camera first looks at defaultCoordinates from 2000 m. The constructor then creates the
     * routing holder and VoiceGuidance, with this as its listener. It registers
     * NavigationCallbacks with this as owner, which matches the RouteController cast in
     * onLongPress.
     */
    public RouteController(NavigationActivity activity, MapView mapView, TextView infoText, ArrayList<Waypoint> waypointList) {
        this.context = activity;
        this.mapView = mapView;
        this.infoText = infoText;
        this.waypoints = waypointList;

        MapMeasure.Kind kind = MapMeasure.Kind.DISTANCE;
        MapMeasure measure = new MapMeasure(kind, 2000.0);

        mapView.getCamera().lookAt(defaultCoordinates, measure);

        this.routingEngine = new WarehouseModuleHolder(activity);

        VoiceGuidance guidance = new VoiceGuidance(activity, mapView, infoText, this);
        this.locationController = guidance;

        Gestures gestures = mapView.getGestures();
        NavigationCallbacks navigationCallbacks = new NavigationCallbacks(this);
        gestures.setLongPressListener(navigationCallbacks);

        infoText.setText("Long press to set a destination or use a random one.");
        ActivityHelper progressDialog = new ActivityHelper(activity);
        this.progressDialog = progressDialog;
    }

    public Waypoint startWaypoint;
    public com.here.sdk.routing.Waypoint destinationWaypoint;
    /**
     * This starts as an empty list but RouteDrawTask sets it to null, and it is non-null again
     * only after a traffic-coloured redraw.
     */
    public ArrayList<MapPolyline> routePolylines = new ArrayList<>();
    /**
     * When true, resetCamera leaves the camera where it is.
     */
    public Boolean following = Boolean.TRUE;
    public final ArrayList<MapMarker> markers = new ArrayList<>();
    public String routeMode = "";
    public final Context context;
    public final MapView mapView;
    /**
     * Turns the traffic-coloured redraw in RouteDrawTask on or off.
     */
    public Boolean trafficColoring = Boolean.TRUE;
    public final TextView infoText;
    public final ArrayList<MapPolyline> polylines = new ArrayList<>();
    public final VoiceGuidance locationController;
    /**
     * Set by NavigationCallbacks.onLongPress and read by startRouting; no code here resets it.
     */
    public boolean longPressSet;
    /**
     * Intermediate waypoints placed between start and destination in every route request.
     */
    public final List<Waypoint> waypoints;
    public final WarehouseModuleHolder routingEngine;
    /**
     * lastOrientation and lastZoom are read by resetCamera; lastZoom of 0.0 means no zoom is
     * stored.
     */
    public GeoOrientation lastOrientation = null;
    public double lastZoom = 0.0;
    public final ActivityHelper progressDialog;
    /** True from the moment a route is being followed until the map is cleared. */
    public boolean navigationActive;
    public String destinationName;
    public boolean routeFlag;

    /**
     * Initial camera target used by the constructor before any location is known.
     */
    public final static GeoCoordinates defaultCoordinates = new GeoCoordinates(52.520798, 13.409408);
}
