// A stand-in for the HERE SDK (com.here.sdk.search.PlaceIdQuery): only the members this app uses.
package com.here.sdk.search;

public final class PlaceIdQuery {
    public final String id;

    public PlaceIdQuery(String id) {
        this.id = id;
    }
}
