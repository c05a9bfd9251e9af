// A stand-in for the HERE SDK (com.here.sdk.maploader.MapLoaderException): only the members this app uses.
package com.here.sdk.maploader;

public final class MapLoaderException extends Exception {
    public final MapLoaderError error;

    public MapLoaderException(MapLoaderError error) {
        super(error.toString());
        this.error = error;
    }
}
