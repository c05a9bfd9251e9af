// A stand-in for the HERE SDK (com.here.sdk.maploader.Region): only the members this app uses.
package com.here.sdk.maploader;

import java.util.List;

public final class Region {
    public RegionId regionId;
    public String name = "";
    public long sizeOnDiskInBytes;
    public long sizeOnNetworkInBytes;
    public List<Region> childRegions;

    public Region(RegionId regionId) {
        this.regionId = regionId;
    }
}
