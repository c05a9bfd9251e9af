// A stand-in for the HERE SDK (com.here.sdk.maploader.RegionId): only the members this app uses.
package com.here.sdk.maploader;

public final class RegionId {
    public int id;

    public RegionId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegionId && ((RegionId) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
