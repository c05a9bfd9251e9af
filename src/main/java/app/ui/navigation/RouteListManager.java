/*
 * Builds and draws routes for a map screen. Origin and destination are set directly on the fields,
 * and waypoints accumulate through updateRoute. Once both ends are known, updateRoute clears the
 * drawn lines and asks the routing engine for a route through origin, waypoints and destination.
 * The engine answers through a MapCallbackDispatcher given this manager, and showRoute draws each
 * route handed to it. The routes and polylines lists grow together, so index i of one belongs to
 * index i of the other.
 */
package app.ui.navigation;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.nav.AppPreferences;
import app.ui2.MapCallbackDispatcher;

import com.bmobile.order.R;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.LineCap;
import com.here.sdk.mapview.MapMeasureDependentRenderSize;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapView;
import com.here.sdk.mapview.RenderSize;
import com.here.sdk.routing.CarOptions;
import com.here.sdk.routing.PedestrianOptions;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingEngine;
import com.here.sdk.routing.ScooterOptions;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of a map screen: origin, the added waypoints and destination, calculated with the
 * saved options of the travel mode ("car", "truck", "scooter" or "walk") and drawn as lines. The
 * result is posted as a RoutesCalculatedEvent (see MapCallbackDispatcher).
 */
public final class RouteListManager {
    public final Context context;
    public final MapView mapView;
    public final ArrayList<Waypoint> waypoints = new ArrayList<>();
    public GeoCoordinates originCoordinates;
    public GeoCoordinates destinationCoordinates;
    public final ArrayList<Route> routes = new ArrayList<>();
    public final ArrayList<MapPolyline> polylines = new ArrayList<>();
    public final RoutingEngine routingEngine;

    /**
     * A failure to create the engine becomes an unchecked exception, so every constructed manager
     * has a routing engine.
     */
    public RouteListManager(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        try {
            routingEngine = new RoutingEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of RoutingEngine failed: " + e.error);
        }
    }

    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).show();
    }

    /** Calculates a route through the waypoints with the saved options of the travel mode. */
    public final void calculateRoute(String travelMode, List<Waypoint> routeWaypoints) {
        // A fresh dispatcher carrying this manager is made for each request and receives the
        // engine's result.
        MapCallbackDispatcher callback = new MapCallbackDispatcher(4, this);
        // Only "truck", "scooter" and "walk" pick their own options; any other mode string,
        // including an unknown one, is routed as a car with the saved car options.
        switch (travelMode) {
            case "truck":
                TruckOptions truckOptions = AppPreferences.instance.loadTruckOptions();
                routingEngine.calculateRoute(routeWaypoints, truckOptions, callback);
                break;
            case "scooter":
                ScooterOptions scooterOptions = AppPreferences.instance.loadScooterOptions();
                routingEngine.calculateRoute(routeWaypoints, scooterOptions, callback);
                break;
            case "walk":
                PedestrianOptions pedestrianOptions = AppPreferences.instance.loadPedestrianOptions();
                routingEngine.calculateRoute(routeWaypoints, pedestrianOptions, callback);
                break;
            default:
                CarOptions carOptions = AppPreferences.instance.loadCarOptions();
                routingEngine.calculateRoute(routeWaypoints, carOptions, callback);
                break;
        }
    }

    /** Draws the route as a line and keeps it with its line. */
    public final void showRoute(Route route) {
        try {
            // The line is 10 px wide with a 1 px border, both in route colours from resources, and
            // has round ends.
            MapPolyline polyline = new MapPolyline(route.getGeometry(), new MapPolyline.SolidRepresentation(
                    new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 10),
                    Color.valueOf(context.getResources().getColor(R.color.routeColor)),
                    new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 1),
                    Color.valueOf(context.getResources().getColor(R.color.routeBorderColor)), LineCap.ROUND));
            mapView.getMapScene().addMapPolyline(polyline);
            // The line and its route are added only after the line is in the scene, keeping both
            // lists the same length; if building the representation throws, neither list changes
            // and nothing is drawn.
            polylines.add(polyline);
            routes.add(route);
        } catch (MapPolyline.Representation.InstantiationException | MapMeasureDependentRenderSize.InstantiationException e) {
            e.printStackTrace();
        }
    }

    /** Removes the drawn routes. */
    public final void clearRoutes() {
        // Each line leaves the scene before the lists are cleared, because afterwards the manager
        // no longer holds references to them.
        for (MapPolyline polyline : polylines) {
            mapView.getMapScene().removeMapPolyline(polyline);
        }
        polylines.clear();
        routes.clear();
    }

    /** Forgets the drawn routes and both ends; the added waypoints stay. */
    public final void resetRoute() {
        clearRoutes();
        originCoordinates = null;
        destinationCoordinates = null;
    }

    /**
     * Adds a waypoint at the coordinates (none when null) and, when both ends are known, calculates
     * the route again: origin, waypoints, destination.
     */
    public final void updateRoute(String travelMode, GeoCoordinates coordinates) {
        // The waypoint is stored even while an end is still missing, so it joins the route
        // calculated later.
        if (coordinates != null) {
            waypoints.add(new Waypoint(coordinates));
        }
        if (originCoordinates == null || destinationCoordinates == null) {
            return;
        }
        // Old lines are removed before the request, so the previous route is not left on the map
        // next to the new one.
        clearRoutes();
        // Example: origin A, stored waypoints W1 then W2, and destination B give the request list
        // A, W1, W2, B.
        ArrayList<Waypoint> routeWaypoints = new ArrayList<>();
        routeWaypoints.add(new Waypoint(originCoordinates));
        routeWaypoints.addAll(waypoints);
        routeWaypoints.add(new Waypoint(destinationCoordinates));
        calculateRoute(travelMode, routeWaypoints);
    }
}
