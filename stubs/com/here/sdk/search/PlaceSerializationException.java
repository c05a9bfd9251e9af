// A stand-in for the HERE SDK (com.here.sdk.search.PlaceSerializationException): only the members this app uses.
package com.here.sdk.search;

public final class PlaceSerializationException extends Exception {
    public PlaceSerializationException(String message) {
        super(message);
    }
}
