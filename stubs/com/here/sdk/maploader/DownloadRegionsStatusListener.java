// A stand-in for the HERE SDK (com.here.sdk.maploader.DownloadRegionsStatusListener): only the members this app uses.
package com.here.sdk.maploader;

import java.util.List;

public interface DownloadRegionsStatusListener {
    void onDownloadRegionsComplete(MapLoaderError error, List<RegionId> regionIds);

    void onProgress(RegionId regionId, int percentage);

    void onPause(MapLoaderError error);

    void onResume();
}
