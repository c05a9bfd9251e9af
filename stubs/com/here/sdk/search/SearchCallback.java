// A stand-in for the HERE SDK (com.here.sdk.search.SearchCallback): only the members this app uses.
package com.here.sdk.search;

import java.util.List;

public interface SearchCallback {
    void onSearchCompleted(SearchError searchError, List<Place> places);
}
