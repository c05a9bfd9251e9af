// A stand-in for the HERE SDK (com.here.sdk.navigation.LocationSimulator): only the members this app uses.
// The simulated walk: for a route it moves along the route's vertices at the route's own average
// speed (times speedFactor); for a GPX track it replays the track's points. Each step reports a
// location, every notificationInterval on the main loop.
package com.here.sdk.navigation;

import android.os.Handler;
import android.os.Looper;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Location;
import com.here.sdk.core.LocationListener;
import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.routing.Route;

import java.util.ArrayList;
import java.util.List;

public final class LocationSimulator {
    private final List<Location> steps = new ArrayList<>();
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationListener listener;
    private int next;
    private boolean running;

    public LocationSimulator(Route route, LocationSimulatorOptions options) throws InstantiationErrorException {
        if (route == null) {
            throw new InstantiationErrorException(InstantiationErrorCode.ILLEGAL_ARGUMENTS);
        }
        intervalMillis = Math.max(1, options.notificationInterval.toMillis());
        List<GeoCoordinates> v = route.getGeometry().vertices;
        double speed = route.getDuration().getSeconds() > 0 ? route.getLengthInMeters() / (double) route.getDuration().getSeconds() : 10;
        double stepMeters = speed * options.speedFactor * intervalMillis / 1000.0;
        for (int i = 0; i + 1 < v.size(); i++) {
            GeoCoordinates a = v.get(i), b = v.get(i + 1);
            double length = a.distanceTo(b);
            int count = Math.max(1, (int) Math.ceil(length / stepMeters));
            double bearing = a.bearingTo(b);
            for (int k = 0; k < count; k++) {
                steps.add(step(a.interpolate(b, k / (double) count), bearing, speed * options.speedFactor));
            }
        }
        if (!v.isEmpty()) {
            GeoCoordinates last = v.get(v.size() - 1);
            steps.add(step(last, v.size() > 1 ? v.get(v.size() - 2).bearingTo(last) : 0, 0.0));
        }
    }

    public LocationSimulator(GPXTrack track, LocationSimulatorOptions options) throws InstantiationErrorException {
        if (track == null || track.getLocations().isEmpty()) {
            throw new InstantiationErrorException(InstantiationErrorCode.ILLEGAL_ARGUMENTS);
        }
        intervalMillis = Math.max(1, (long) (options.notificationInterval.toMillis() / Math.max(options.speedFactor, 0.01)));
        List<Location> points = track.getLocations();
        for (int i = 0; i < points.size(); i++) {
            GeoCoordinates c = points.get(i).coordinates;
            double bearing = i + 1 < points.size() ? c.bearingTo(points.get(i + 1).coordinates) : 0;
            steps.add(step(c, bearing, null));
        }
    }

    private static Location step(GeoCoordinates c, double bearing, Double speed) {
        Location location = new Location(new GeoCoordinates(c.latitude, c.longitude));
        location.bearingInDegrees = bearing;
        location.speedInMetersPerSecond = speed;
        return location;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.post(this::tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void pause() {
        stop();
    }

    public void resume() {
        start();
    }

    /** Points the walk is made of. */
    public int getStepCount() {
        return steps.size();
    }

    private void tick() {
        if (!running || next >= steps.size()) {
            running = false;
            return;
        }
        Location location = steps.get(next++);
        location.time = new java.util.Date();
        if (listener != null) {
            listener.onLocationUpdated(location);
        }
        if (next < steps.size()) {
            handler.postDelayed(this::tick, intervalMillis);
        } else {
            running = false;
        }
    }
}
