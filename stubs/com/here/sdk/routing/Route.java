// A stand-in for the HERE SDK (com.here.sdk.routing.Route): only the members this app uses.
// Plain fields only, so the app can keep a route as JSON and read it back.
package com.here.sdk.routing;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoPolyline;

import java.time.Duration;
import java.util.List;

public final class Route {
    private final List<Section> sections;
    private final GeoPolyline geometry;
    private final GeoBox boundingBox;
    private final int lengthInMeters;
    private final long durationInSeconds;
    private final long trafficDelayInSeconds;
    private final String transportMode;

    public Route(List<Section> sections, GeoPolyline geometry, GeoBox boundingBox, int lengthInMeters, long durationInSeconds,
                 long trafficDelayInSeconds, String transportMode) {
        this.sections = sections;
        this.geometry = geometry;
        this.boundingBox = boundingBox;
        this.lengthInMeters = lengthInMeters;
        this.durationInSeconds = durationInSeconds;
        this.trafficDelayInSeconds = trafficDelayInSeconds;
        this.transportMode = transportMode;
    }

    public List<Section> getSections() {
        return sections;
    }

    public GeoPolyline getGeometry() {
        return geometry;
    }

    public GeoBox getBoundingBox() {
        return boundingBox;
    }

    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public Duration getDuration() {
        return Duration.ofSeconds(durationInSeconds);
    }

    public Duration getTrafficDelay() {
        return Duration.ofSeconds(trafficDelayInSeconds);
    }

    /** "car", "truck", "scooter" or "pedestrian". */
    public String getTransportMode() {
        return transportMode;
    }
}
