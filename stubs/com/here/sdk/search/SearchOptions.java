// A stand-in for the HERE SDK (com.here.sdk.search.SearchOptions): only the members this app uses.
package com.here.sdk.search;

import com.here.sdk.core.LanguageCode;

public final class SearchOptions {
    public LanguageCode languageCode;
    public Integer maxItems;

    public SearchOptions() {
    }

    public SearchOptions(LanguageCode languageCode, Integer maxItems) {
        this.languageCode = languageCode;
        this.maxItems = maxItems;
    }
}
