// A stand-in for the HERE SDK (com.here.sdk.core.GeoCoordinates): only the members this app uses.
package com.here.sdk.core;

import java.util.Objects;

public final class GeoCoordinates {
    static final double EARTH_RADIUS_IN_METERS = 6371000.0;

    public double latitude;
    public double longitude;
    public Double altitude;

    public GeoCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoCoordinates(double latitude, double longitude, double altitude) {
        this(latitude, longitude);
        this.altitude = altitude;
    }

    /** Great-circle (haversine) distance in meters. */
    public double distanceTo(GeoCoordinates other) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(other.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_IN_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing from this point towards the other, 0..360 degrees clockwise from north. */
    public double bearingTo(GeoCoordinates other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }

    /** The point at the given fraction (0..1) of the straight line to the other point. */
    public GeoCoordinates interpolate(GeoCoordinates other, double fraction) {
        return new GeoCoordinates(latitude + (other.latitude - latitude) * fraction,
                longitude + (other.longitude - longitude) * fraction);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoCoordinates)) {
            return false;
        }
        GeoCoordinates g = (GeoCoordinates) o;
        return g.latitude == latitude && g.longitude == longitude && Objects.equals(g.altitude, altitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, altitude);
    }

    @Override
    public String toString() {
        return "GeoCoordinates(" + latitude + ", " + longitude + ")";
    }
}
