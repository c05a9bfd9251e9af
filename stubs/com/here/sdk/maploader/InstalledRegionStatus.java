// A stand-in for the HERE SDK (com.here.sdk.maploader.InstalledRegionStatus): only the members this app uses.
package com.here.sdk.maploader;

public enum InstalledRegionStatus {
    INSTALLED,
    PENDING
}
