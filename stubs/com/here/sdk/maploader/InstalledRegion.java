// A stand-in for the HERE SDK (com.here.sdk.maploader.InstalledRegion): only the members this app uses.
package com.here.sdk.maploader;

public final class InstalledRegion {
    public RegionId regionId;
    public RegionId parentRegionId;
    public long sizeOnDiskInBytes;
    public InstalledRegionStatus status;

    public InstalledRegion(RegionId regionId, RegionId parentRegionId, long sizeOnDiskInBytes, InstalledRegionStatus status) {
        this.regionId = regionId;
        this.parentRegionId = parentRegionId;
        this.sizeOnDiskInBytes = sizeOnDiskInBytes;
        this.status = status;
    }
}
