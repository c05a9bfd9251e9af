// A stand-in for the HERE SDK (com.here.sdk.search.PlaceIdSearchCallback): only the members this app uses.
package com.here.sdk.search;

public interface PlaceIdSearchCallback {
    void onPlaceIdSearchCompleted(SearchError searchError, Place place);
}
