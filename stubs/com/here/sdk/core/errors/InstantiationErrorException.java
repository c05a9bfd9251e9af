// A stand-in for the HERE SDK (com.here.sdk.core.errors.InstantiationErrorException): only the members this app uses.
package com.here.sdk.core.errors;

public final class InstantiationErrorException extends Exception {
    public final InstantiationErrorCode error;

    public InstantiationErrorException(InstantiationErrorCode error) {
        super(error.toString());
        this.error = error;
    }
}
