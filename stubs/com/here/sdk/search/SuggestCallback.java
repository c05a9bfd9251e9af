// A stand-in for the HERE SDK (com.here.sdk.search.SuggestCallback): only the members this app uses.
package com.here.sdk.search;

import java.util.List;

public interface SuggestCallback {
    void onSuggestCompleted(SearchError searchError, List<Suggestion> suggestions);
}
