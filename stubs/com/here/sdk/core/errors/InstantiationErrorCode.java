// A stand-in for the HERE SDK (com.here.sdk.core.errors.InstantiationErrorCode): only the members this app uses.
package com.here.sdk.core.errors;

public enum InstantiationErrorCode {
    ILLEGAL_ARGUMENTS,
    MISSING_SDK_ENGINE
}
