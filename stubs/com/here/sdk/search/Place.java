// A stand-in for the HERE SDK (com.here.sdk.search.Place): only the members this app uses.
package com.here.sdk.search;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.here.sdk.core.GeoCoordinates;

public final class Place {
    private String id;
    private String title;
    private Address address;
    private GeoCoordinates geoCoordinates;
    private Integer distanceInMeters;
    private Details details;

    public Place(String id, String title, Address address, GeoCoordinates geoCoordinates, Details details) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.geoCoordinates = geoCoordinates;
        this.details = details;
    }

    /** A copy carrying its distance from a search's centre. */
    Place withDistance(Integer distanceInMeters) {
        Place p = new Place(id, title, address, geoCoordinates, details);
        p.distanceInMeters = distanceInMeters;
        return p;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Address getAddress() {
        return address;
    }

    public GeoCoordinates getGeoCoordinates() {
        return geoCoordinates;
    }

    public Integer getDistanceInMeters() {
        return distanceInMeters;
    }

    public Details getDetails() {
        return details;
    }

    public String serializeCompact() {
        return new Gson().toJson(this);
    }

    public static Place deserialize(String serialized) throws PlaceSerializationException {
        try {
            Place place = new Gson().fromJson(serialized, Place.class);
            if (place == null || place.id == null) {
                throw new PlaceSerializationException("Not a serialized place: " + serialized);
            }
            return place;
        } catch (JsonParseException e) {
            throw new PlaceSerializationException(e.getMessage());
        }
    }
}
