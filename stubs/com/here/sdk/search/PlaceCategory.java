// A stand-in for the HERE SDK (com.here.sdk.search.PlaceCategory): only the members this app uses.
package com.here.sdk.search;

public final class PlaceCategory {
    private final String id;
    private final String name;

    public PlaceCategory(String id) {
        this(id, null);
    }

    public PlaceCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
