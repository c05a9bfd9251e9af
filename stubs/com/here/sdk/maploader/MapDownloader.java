// A stand-in for the HERE SDK (com.here.sdk.maploader.MapDownloader): only the members this app uses.
// The catalogue is a small fixed tree of regions. A download reports 0, 50 and 100 percent, half a
// second apart on the main loop, then counts the region as installed; installed regions are kept
// for the life of the process.
package com.here.sdk.maploader;

import android.os.Handler;
import android.os.Looper;

import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapDownloader {
    public interface InstanceCallback {
        void onMapDownloaderConstructedCompleted(MapDownloader mapDownloader);
    }

    private static final long MB = 1024L * 1024L;
    /** Installed regions by id, with the id of their parent. */
    private static final Map<Integer, InstalledRegion> installed = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MapDownloader() {
    }

    public static MapDownloader fromEngine(SDKNativeEngine engine) throws InstantiationErrorException {
        if (engine == null) {
            throw new InstantiationErrorException(InstantiationErrorCode.MISSING_SDK_ENGINE);
        }
        return new MapDownloader();
    }

    public static void fromEngineAsync(SDKNativeEngine engine, InstanceCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapDownloaderConstructedCompleted(new MapDownloader()));
    }

    /** The catalogue: continents, their countries, and states or provinces of some. */
    public static List<Region> catalogue() {
        List<Region> world = new ArrayList<>();
        world.add(region(1000, "North America", 0, new Region[]{
                region(1100, "United States", 0, new Region[]{
                        region(1110, "Washington", 310 * MB, null),
                        region(1120, "Oregon", 240 * MB, null),
                        region(1130, "California", 980 * MB, null)}),
                region(1200, "Canada", 0, new Region[]{
                        region(1210, "British Columbia", 420 * MB, null),
                        region(1220, "Alberta", 350 * MB, null)})}));
        world.add(region(2000, "Europe", 0, new Region[]{
                region(2100, "Germany", 1900 * MB, null),
                region(2200, "France", 2100 * MB, null)}));
        world.add(region(3000, "Asia", 0, new Region[]{
                region(3100, "India", 0, new Region[]{
                        region(3110, "Tamil Nadu", 520 * MB, null),
                        region(3120, "Karnataka", 480 * MB, null)})}));
        return world;
    }

    private static Region region(int id, String name, long size, Region[] children) {
        Region r = new Region(new RegionId(id));
        r.name = name;
        if (children != null) {
            r.childRegions = new ArrayList<>();
            for (Region c : children) {
                r.childRegions.add(c);
                size += c.sizeOnDiskInBytes;
            }
        }
        r.sizeOnDiskInBytes = size;
        r.sizeOnNetworkInBytes = size / 3;
        return r;
    }

    public MapDownloaderTask getDownloadableRegions(LanguageCode languageCode, DownloadableRegionsCallback callback) {
        MapDownloaderTask task = new MapDownloaderTask();
        handler.post(() -> {
            if (!task.cancelled) {
                callback.onCompleted(null, catalogue());
            }
        });
        return task;
    }

    public MapDownloaderTask downloadRegions(List<RegionId> regionIds, DownloadRegionsStatusListener listener) {
        MapDownloaderTask task = new MapDownloaderTask();
        List<RegionId> ids = new ArrayList<>(regionIds);
        for (RegionId id : ids) {
            if (find(catalogue(), id, null) == null) {
                handler.post(() -> listener.onDownloadRegionsComplete(MapLoaderError.NOT_FOUND, null));
                return task;
            }
        }
        int[] steps = {0, 50, 100};
        for (int s = 0; s < steps.length; s++) {
            int percent = steps[s];
            handler.postDelayed(() -> {
                if (task.cancelled) {
                    return;
                }
                for (RegionId id : ids) {
                    listener.onProgress(id, percent);
                }
                if (percent == 100) {
                    for (RegionId id : ids) {
                        Region[] parent = new Region[1];
                        Region region = find(catalogue(), id, parent);
                        installed.put(id.id, new InstalledRegion(id, parent[0] == null ? null : parent[0].regionId,
                                region.sizeOnDiskInBytes, InstalledRegionStatus.INSTALLED));
                    }
                    listener.onDownloadRegionsComplete(null, ids);
                }
            }, 500L * s);
        }
        return task;
    }

    public void deleteRegions(List<RegionId> regionIds, DeletionCallback callback) {
        List<RegionId> deleted = new ArrayList<>();
        for (RegionId id : regionIds) {
            if (installed.remove(id.id) != null) {
                deleted.add(id);
            }
        }
        handler.post(() -> callback.onCompleted(deleted.isEmpty() ? MapLoaderError.NOT_FOUND : null, deleted));
    }

    public List<InstalledRegion> getInstalledRegions() throws MapLoaderException {
        return new ArrayList<>(installed.values());
    }

    private static Region find(List<Region> regions, RegionId id, Region[] parent) {
        for (Region r : regions) {
            if (r.regionId.id == id.id) {
                return r;
            }
            if (r.childRegions != null) {
                Region found = find(r.childRegions, id, parent);
                if (found != null) {
                    if (parent != null && parent[0] == null) {
                        parent[0] = r;
                    }
                    return found;
                }
            }
        }
        return null;
    }
}
