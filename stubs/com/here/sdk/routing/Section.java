// A stand-in for the HERE SDK (com.here.sdk.routing.Section): only the members this app uses.
// Durations are kept as seconds so a route survives a JSON round trip.
package com.here.sdk.routing;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolyline;

import java.time.Duration;
import java.util.List;

public final class Section {
    private final GeoCoordinates departure;
    private final GeoCoordinates arrival;
    private final GeoPolyline geometry;
    private final int lengthInMeters;
    private final long durationInSeconds;
    private final List<Maneuver> maneuvers;
    private final List<Span> spans;

    public Section(GeoCoordinates departure, GeoCoordinates arrival, GeoPolyline geometry, int lengthInMeters, long durationInSeconds,
                   List<Maneuver> maneuvers, List<Span> spans) {
        this.departure = departure;
        this.arrival = arrival;
        this.geometry = geometry;
        this.lengthInMeters = lengthInMeters;
        this.durationInSeconds = durationInSeconds;
        this.maneuvers = maneuvers;
        this.spans = spans;
    }

    public GeoCoordinates getDeparture() {
        return departure;
    }

    public GeoCoordinates getArrival() {
        return arrival;
    }

    public GeoPolyline getGeometry() {
        return geometry;
    }

    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public Duration getDuration() {
        return Duration.ofSeconds(durationInSeconds);
    }

    public Duration getTrafficDelay() {
        // This is always zero here, while the SDK's gives the delay that traffic adds to the
        // section.
        return Duration.ZERO;
    }

    public List<Maneuver> getManeuvers() {
        return maneuvers;
    }

    public List<Span> getSpans() {
        return spans;
    }
}
