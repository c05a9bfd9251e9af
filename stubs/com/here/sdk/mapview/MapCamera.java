// A stand-in for the HERE SDK (com.here.sdk.mapview.MapCamera): only the members this app uses.
// Web Mercator zoom levels: at zoom z one pixel covers 156543.03 * cos(latitude) / 2^z meters.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoOrientation;
import com.here.sdk.core.GeoOrientationUpdate;

import java.util.ArrayList;
import java.util.List;

public final class MapCamera {
    static final double METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03392;

    public static final class State {
        public GeoCoordinates targetCoordinates;
        public GeoOrientation orientationAtTarget;
        public double zoomLevel;
        public double distanceToTargetInMeters;

        State(GeoCoordinates targetCoordinates, GeoOrientation orientationAtTarget, double zoomLevel, double distanceToTargetInMeters) {
            this.targetCoordinates = targetCoordinates;
            this.orientationAtTarget = orientationAtTarget;
            this.zoomLevel = zoomLevel;
            this.distanceToTargetInMeters = distanceToTargetInMeters;
        }
    }

    private final MapView mapView;
    private final List<MapCameraListener> listeners = new ArrayList<>();
    GeoCoordinates target = new GeoCoordinates(52.530932, 13.384915);
    double zoomLevel = 14;
    double bearing;
    double tilt;

    MapCamera(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * In this stub, distanceToTargetInMeters is the ground span in meters that the view's height
     * covers at the current zoom, with an unsized view counted as 800 pixels tall. The HERE SDK
     * instead reports the distance from the camera to its target.
     */
    public State getState() {
        return new State(new GeoCoordinates(target.latitude, target.longitude), new GeoOrientation(bearing, tilt), zoomLevel,
                metersPerPixel() * viewHeight());
    }

    public void lookAt(GeoCoordinates target) {
        this.target = target;
        changed();
    }

    public void lookAt(GeoCoordinates target, MapMeasure measure) {
        this.target = target;
        apply(measure);
        changed();
    }

    public void lookAt(GeoCoordinates target, GeoOrientationUpdate orientation, MapMeasure measure) {
        this.target = target;
        orient(orientation);
        apply(measure);
        changed();
    }

    /** Centres the box and zooms so that it fits the view. */
    public void lookAt(GeoBox box, GeoOrientationUpdate orientation) {
        target = box.southWestCorner.interpolate(box.northEastCorner, 0.5);
        orient(orientation);
        double height = box.southWestCorner.distanceTo(new GeoCoordinates(box.northEastCorner.latitude, box.southWestCorner.longitude));
        double width = box.southWestCorner.distanceTo(new GeoCoordinates(box.southWestCorner.latitude, box.northEastCorner.longitude));
        double mpp = Math.max(Math.max(height / viewHeight(), width / viewWidth()) * 1.2, 0.05);
        zoomLevel = zoomFor(mpp);
        changed();
    }

    public void zoomTo(double zoomLevel) {
        this.zoomLevel = zoomLevel;
        changed();
    }

    public void setDistanceToTarget(double distanceInMeters) {
        apply(new MapMeasure(MapMeasure.Kind.DISTANCE, distanceInMeters));
        changed();
    }

    public void addListener(MapCameraListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MapCameraListener listener) {
        listeners.remove(listener);
    }

    double metersPerPixel() {
        return METERS_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoomLevel);
    }

    private double zoomFor(double metersPerPixel) {
        return Math.log(METERS_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(target.latitude)) / metersPerPixel) / Math.log(2);
    }

    private void apply(MapMeasure measure) {
        if (measure == null) {
            return;
        }
        if (measure.kind == MapMeasure.Kind.ZOOM_LEVEL) {
            zoomLevel = measure.value;
        } else {
            // DISTANCE (and SCALE) give the meters the view's height shows.
            zoomLevel = zoomFor(Math.max(measure.value, 1) / viewHeight());
        }
    }

    private void orient(GeoOrientationUpdate orientation) {
        if (orientation != null) {
            if (orientation.bearing != null) {
                bearing = orientation.bearing;
            }
            if (orientation.tilt != null) {
                tilt = orientation.tilt;
            }
        }
    }

    private double viewHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : 800;
    }

    private double viewWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : 480;
    }

    private void changed() {
        mapView.postInvalidate();
        mapView.requestLayout();
        State state = getState();
        for (MapCameraListener listener : new ArrayList<>(listeners)) {
            listener.onMapCameraUpdated(state);
        }
    }
}
