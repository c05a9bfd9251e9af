// A stand-in for the HERE SDK (com.here.sdk.navigation.GPXTrack): only the members this app uses.
package com.here.sdk.navigation;

import com.here.sdk.core.Location;

import java.util.ArrayList;
import java.util.List;

public final class GPXTrack {
    private String name = "";
    private String description = "";
    private final List<Location> locations = new ArrayList<>();

    public GPXTrack() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void add(Location location) {
        locations.add(location);
    }
}
