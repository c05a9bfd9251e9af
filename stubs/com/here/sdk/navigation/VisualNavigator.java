// A stand-in for the HERE SDK (com.here.sdk.navigation.VisualNavigator): only the members this app uses.
// Turn-by-turn events from the locations it is given (a LocationSimulator's walk or the location
// engine): each location is placed on the route (nearest point of its legs), and it reports the
// route progress, a maneuver notice when the next maneuver changes, and the destination once
// within 10 m of it. While rendering with a camera behavior, the camera follows the location.
package com.here.sdk.navigation;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapView;
import com.here.sdk.routing.Maneuver;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.Section;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class VisualNavigator implements LocationListener {
    public static final double ARRIVAL_RADIUS = 10;

    private Route route;
    private MapView mapView;
    private CameraBehavior cameraBehavior = new DynamicCameraBehavior();
    private RouteProgressListener routeProgressListener;
    private ManeuverNotificationListener maneuverNotificationListener;
    private DestinationReachedListener destinationReachedListener;
    private NavigableLocationListener navigableLocationListener;
    private SpeedLimitListener speedLimitListener;
    private final List<Maneuver> maneuvers = new ArrayList<>();
    private final List<Double> maneuverOffsets = new ArrayList<>();
    private final List<Double> sectionEnds = new ArrayList<>();
    private final List<GeoCoordinates> vertices = new ArrayList<>();
    private int lastManeuverIndex = -1;
    private boolean arrived;

    public VisualNavigator() throws InstantiationErrorException {
    }

    /**
     * Only keeps the view for the camera; nothing is drawn, unlike the HERE SDK, which draws the
     * route and a location indicator.
     */
    public void startRendering(MapView mapView) {
        this.mapView = mapView;
    }

    public void stopRendering() {
        mapView = null;
    }

    public void setCameraBehavior(CameraBehavior cameraBehavior) {
        this.cameraBehavior = cameraBehavior;
    }

    public CameraBehavior getCameraBehavior() {
        return cameraBehavior;
    }

    public void setRouteProgressListener(RouteProgressListener listener) {
        routeProgressListener = listener;
    }

    public void setManeuverNotificationListener(ManeuverNotificationListener listener) {
        maneuverNotificationListener = listener;
    }

    public void setDestinationReachedListener(DestinationReachedListener listener) {
        destinationReachedListener = listener;
    }

    public void setNavigableLocationListener(NavigableLocationListener listener) {
        navigableLocationListener = listener;
    }

    public void setSpeedLimitListener(SpeedLimitListener listener) {
        speedLimitListener = listener;
    }

    public Route getRoute() {
        return route;
    }

    /** A null route ends guidance (tracking only). */
    public void setRoute(Route route) {
        this.route = route;
        maneuvers.clear();
        maneuverOffsets.clear();
        sectionEnds.clear();
        vertices.clear();
        lastManeuverIndex = -1;
        arrived = false;
        if (route == null) {
            return;
        }
        double offset = 0;
        for (Section section : route.getSections()) {
            List<GeoCoordinates> v = section.getGeometry().vertices;
            if (vertices.isEmpty()) {
                vertices.add(v.get(0));
            }
            for (Maneuver m : section.getManeuvers()) {
                maneuvers.add(m);
                // A maneuver counts as at its section's start only if it equals the first vertex,
                // otherwise at the section's end, so mid-section maneuvers report distance to the
                // section end.
                maneuverOffsets.add(m.getCoordinates().equals(v.get(0)) ? offset : offset + section.getLengthInMeters());
            }
            for (int i = 1; i < v.size(); i++) {
                vertices.add(v.get(i));
            }
            offset += section.getLengthInMeters();
            sectionEnds.add(offset);
        }
    }

    public Maneuver getManeuver(int index) {
        return index >= 0 && index < maneuvers.size() ? maneuvers.get(index) : null;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Every non-null behavior acts alike here: the camera centres on each location at a fixed
        // 500 m distance.
        if (mapView != null && cameraBehavior != null) {
            mapView.getCamera().lookAt(location.coordinates, new MapMeasure(MapMeasure.Kind.DISTANCE, 500));
        }
        if (route == null) {
            if (navigableLocationListener != null) {
                navigableLocationListener.onNavigableLocationUpdated(new NavigableLocation(location, null));
            }
            return;
        }
        double[] placed = place(location.coordinates);
        double travelled = placed[0];
        if (navigableLocationListener != null) {
            Location matched = new Location(new GeoCoordinates(placed[1], placed[2]));
            matched.bearingInDegrees = location.bearingInDegrees;
            matched.speedInMetersPerSecond = location.speedInMetersPerSecond;
            navigableLocationListener.onNavigableLocationUpdated(new NavigableLocation(location, matched));
        }
        if (speedLimitListener != null) {
            // Always an unknown limit here, unlike the HERE SDK, which reports the limit of the
            // road being travelled.
            speedLimitListener.onSpeedLimitUpdated(new SpeedLimit(null));
        }
        double total = route.getLengthInMeters();
        double secondsPerMeter = total > 0 ? route.getDuration().getSeconds() / total : 0;
        List<SectionProgress> sections = new ArrayList<>();
        for (double end : sectionEnds) {
            if (end >= travelled) {
                double remaining = end - travelled;
                sections.add(new SectionProgress((int) Math.round(remaining), Duration.ofSeconds(Math.round(remaining * secondsPerMeter))));
            }
        }
        List<ManeuverProgress> ahead = new ArrayList<>();
        for (int i = 0; i < maneuvers.size(); i++) {
            if (maneuverOffsets.get(i) > travelled + 1 || i == maneuvers.size() - 1) {
                ahead.add(new ManeuverProgress(i, (int) Math.round(Math.max(0, maneuverOffsets.get(i) - travelled))));
            }
        }
        if (routeProgressListener != null) {
            routeProgressListener.onRouteProgressUpdated(new RouteProgress(sections, ahead));
        }
        if (!ahead.isEmpty() && ahead.get(0).maneuverIndex != lastManeuverIndex) {
            lastManeuverIndex = ahead.get(0).maneuverIndex;
            if (maneuverNotificationListener != null) {
                Maneuver next = maneuvers.get(lastManeuverIndex);
                // One English notice per maneuver, sent when it becomes next, unlike the HERE SDK,
                // which gives several notices as a maneuver nears.
                maneuverNotificationListener.onManeuverNotification(String.format(Locale.US, "After %d meters: %s",
                        ahead.get(0).remainingDistanceInMeters, next.getText()));
            }
        }
        if (!arrived && total - travelled <= ARRIVAL_RADIUS) {
            arrived = true;
            if (destinationReachedListener != null) {
                destinationReachedListener.onDestinationReached();
            }
        }
    }

    /** Meters along the route to the nearest point of its legs, and that point's latitude and longitude. */
    private double[] place(GeoCoordinates c) {
        double best = Double.MAX_VALUE;
        double[] result = {0, c.latitude, c.longitude};
        double offset = 0;
        for (int i = 0; i + 1 < vertices.size(); i++) {
            GeoCoordinates a = vertices.get(i), b = vertices.get(i + 1);
            double kx = Math.cos(Math.toRadians(a.latitude));
            double dx = (b.longitude - a.longitude) * kx, dy = b.latitude - a.latitude;
            double px = (c.longitude - a.longitude) * kx, py = c.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len));
            GeoCoordinates p = a.interpolate(b, t);
            double d = p.distanceTo(c);
            double legLength = a.distanceTo(b);
            if (d < best) {
                best = d;
                result = new double[]{offset + legLength * t, p.latitude, p.longitude};
            }
            offset += legLength;
        }
        return result;
    }
}
