// A stand-in for the HERE SDK (com.here.sdk.search.OfflineSearchEngine): only the members this app uses.
// It searches the same held places as the online engine.
package com.here.sdk.search;

import com.here.sdk.core.errors.InstantiationErrorException;

public final class OfflineSearchEngine extends SearchEngine {
    public OfflineSearchEngine() throws InstantiationErrorException {
    }
}
