// A stand-in for the HERE SDK (com.here.sdk.maploader.DownloadableRegionsCallback): only the members this app uses.
package com.here.sdk.maploader;

import java.util.List;

public interface DownloadableRegionsCallback {
    void onCompleted(MapLoaderError error, List<Region> regions);
}
