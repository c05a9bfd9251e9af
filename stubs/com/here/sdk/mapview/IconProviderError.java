// A stand-in for the HERE SDK (com.here.sdk.mapview.IconProviderError): only the members this app uses.
package com.here.sdk.mapview;

public enum IconProviderError {
    ICON_NOT_FOUND,
    INTERNAL_ERROR
}
