// A stand-in for the HERE SDK (com.here.sdk.maploader.MapLoaderError): only the members this app uses.
package com.here.sdk.maploader;

public enum MapLoaderError {
    INTERNAL_ERROR,
    NOT_FOUND,
    OPERATION_CANCELLED,
    NETWORK_CONNECTION_ERROR
}
