// A stand-in for the HERE SDK (com.here.sdk.routing.Maneuver): only the members this app uses.
package com.here.sdk.routing;

import com.here.sdk.core.GeoCoordinates;

import java.time.Duration;

public final class Maneuver {
    private final ManeuverAction action;
    private final GeoCoordinates coordinates;
    private final String text;
    private final int lengthInMeters;
    private final long durationInSeconds;

    public Maneuver(ManeuverAction action, GeoCoordinates coordinates, String text, int lengthInMeters, long durationInSeconds) {
        this.action = action;
        this.coordinates = coordinates;
        this.text = text;
        this.lengthInMeters = lengthInMeters;
        this.durationInSeconds = durationInSeconds;
    }

    public ManeuverAction getAction() {
        return action;
    }

    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    public String getText() {
        return text;
    }

    /** Meters from this maneuver to the next one. */
    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public Duration getDuration() {
        return Duration.ofSeconds(durationInSeconds);
    }
}
