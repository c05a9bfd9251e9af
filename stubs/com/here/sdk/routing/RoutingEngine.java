// A stand-in for the HERE SDK (com.here.sdk.routing.RoutingEngine): only the members this app uses.
// A route is the straight legs between the waypoints in order, one section a leg, with the legs'
// great-circle lengths and a time from a speed per transport mode (pedestrians: their walk speed).
// The answer comes through the callback from the main loop, as the SDK's does. No traffic is known.
package com.here.sdk.routing;

import android.os.Handler;
import android.os.Looper;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoutingEngine implements RoutingInterface {
    /** Meters per second a car, truck and scooter are taken to go. */
    public static final double CAR_SPEED = 50 / 3.6;
    public static final double TRUCK_SPEED = 40 / 3.6;
    public static final double SCOOTER_SPEED = 25 / 3.6;

    /** The last request's waypoints and options, where a test can read them. */
    public static List<Waypoint> lastWaypoints;
    public static Object lastOptions;

    /**
     * The constructor does nothing and never throws here, whereas the SDK's can throw
     * InstantiationErrorException when the engine cannot be created.
     */
    public RoutingEngine() throws InstantiationErrorException {
    }

    @Override
    public void calculateRoute(List<Waypoint> waypoints, CarOptions options, CalculateRouteCallback callback) {
        answer(waypoints, options, CAR_SPEED, "car", callback);
    }

    @Override
    public void calculateRoute(List<Waypoint> waypoints, TruckOptions options, CalculateRouteCallback callback) {
        answer(waypoints, options, TRUCK_SPEED, "truck", callback);
    }

    @Override
    public void calculateRoute(List<Waypoint> waypoints, PedestrianOptions options, CalculateRouteCallback callback) {
        answer(waypoints, options, options.walkSpeedInMetersPerSecond > 0 ? options.walkSpeedInMetersPerSecond : 1.0, "pedestrian", callback);
    }

    @Override
    public void calculateRoute(List<Waypoint> waypoints, ScooterOptions options, CalculateRouteCallback callback) {
        answer(waypoints, options, SCOOTER_SPEED, "scooter", callback);
    }

    /**
     * The options are only stored in lastOptions, and only the pedestrian walk speed is read.
     * Optimization mode, alternatives, departure time, avoidances and text options change nothing,
     * so a valid request always gets exactly one route with English maneuver texts. The SDK
     * honours these settings.
     */
    private static void answer(List<Waypoint> waypoints, Object options, double speed, String mode, CalculateRouteCallback callback) {
        lastWaypoints = waypoints == null ? null : new ArrayList<>(waypoints);
        lastOptions = options;
        RoutingError error = null;
        List<Route> routes = null;
        if (waypoints == null || waypoints.size() < 2) {
            error = RoutingError.INVALID_PARAMETER;
        } else {
            for (Waypoint w : waypoints) {
                if (w == null || w.coordinates == null) {
                    error = RoutingError.INVALID_PARAMETER;
                }
            }
        }
        if (error == null) {
            routes = Collections.singletonList(build(waypoints, speed, mode));
        }
        RoutingError e = error;
        List<Route> r = routes;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRouteCalculated(e, r));
    }

    /** Builds the straight-leg route; usable without a callback. */
    public static Route build(List<Waypoint> waypoints, double speed, String mode) {
        List<Section> sections = new ArrayList<>();
        List<GeoCoordinates> all = new ArrayList<>();
        int totalLength = 0;
        long totalSeconds = 0;
        double previousBearing = Double.NaN;
        for (int i = 0; i + 1 < waypoints.size(); i++) {
            GeoCoordinates from = waypoints.get(i).coordinates;
            GeoCoordinates to = waypoints.get(i + 1).coordinates;
            List<GeoCoordinates> leg = new ArrayList<>();
            leg.add(from);
            leg.add(to);
            if (all.isEmpty()) {
                all.add(from);
            }
            all.add(to);
            int length = (int) Math.round(from.distanceTo(to));
            long seconds = Math.round(length / speed);
            double bearing = from.bearingTo(to);
            List<Maneuver> maneuvers = new ArrayList<>();
            if (i == 0) {
                maneuvers.add(new Maneuver(ManeuverAction.DEPART, from, "Head " + compass(bearing) + " for " + meters(length) + ".", length, seconds));
            } else {
                ManeuverAction turn = turn(previousBearing, bearing);
                maneuvers.add(new Maneuver(turn, from, text(turn) + " and head " + compass(bearing) + " for " + meters(length) + ".", length, seconds));
            }
            if (i + 2 == waypoints.size()) {
                maneuvers.add(new Maneuver(ManeuverAction.ARRIVE, to, "Arrive at your destination.", 0, 0));
            }
            GeoPolyline geometry = polyline(leg);
            List<Span> spans = new ArrayList<>();
            spans.add(new Span(geometry, length, new TrafficSpeed(0.0, speed)));
            sections.add(new Section(from, to, geometry, length, seconds, maneuvers, spans));
            totalLength += length;
            totalSeconds += seconds;
            previousBearing = bearing;
        }
        return new Route(sections, polyline(all), GeoBox.containing(all), totalLength, totalSeconds, 0, mode);
    }

    private static GeoPolyline polyline(List<GeoCoordinates> vertices) {
        List<GeoCoordinates> v = new ArrayList<>(vertices);
        if (v.size() == 1) {
            v.add(v.get(0));
        }
        try {
            return new GeoPolyline(v);
        } catch (InstantiationErrorException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The action for a change of heading at a waypoint. */
    static ManeuverAction turn(double before, double after) {
        double change = ((after - before) % 360 + 540) % 360 - 180;
        double a = Math.abs(change);
        if (a < 20) {
            return ManeuverAction.CONTINUE_ON;
        }
        if (a >= 170) {
            return change > 0 ? ManeuverAction.RIGHT_U_TURN : ManeuverAction.LEFT_U_TURN;
        }
        if (change > 0) {
            return a < 45 ? ManeuverAction.SLIGHT_RIGHT_TURN : a < 135 ? ManeuverAction.RIGHT_TURN : ManeuverAction.SHARP_RIGHT_TURN;
        }
        return a < 45 ? ManeuverAction.SLIGHT_LEFT_TURN : a < 135 ? ManeuverAction.LEFT_TURN : ManeuverAction.SHARP_LEFT_TURN;
    }

    private static String text(ManeuverAction action) {
        switch (action) {
            case CONTINUE_ON: return "Continue";
            case SLIGHT_LEFT_TURN: return "Bear left";
            case LEFT_TURN: return "Turn left";
            case SHARP_LEFT_TURN: return "Turn sharply left";
            case SLIGHT_RIGHT_TURN: return "Bear right";
            case RIGHT_TURN: return "Turn right";
            case SHARP_RIGHT_TURN: return "Turn sharply right";
            default: return "Make a U-turn";
        }
    }

    private static String compass(double bearing) {
        String[] names = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        return names[(int) Math.round(bearing / 45.0) % 8];
    }

    private static String meters(int length) {
        return length < 1000 ? length + " m" : String.format(java.util.Locale.US, "%.1f km", length / 1000.0);
    }
}
