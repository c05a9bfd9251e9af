// A stand-in for the HERE SDK (com.here.sdk.maploader.DeletionCallback): only the members this app uses.
package com.here.sdk.maploader;

import java.util.List;

public interface DeletionCallback {
    void onCompleted(MapLoaderError error, List<RegionId> deletedRegionIds);
}
