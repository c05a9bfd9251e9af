// A stand-in for the HERE SDK (com.here.sdk.core.CustomMetadataValue): only the members this app uses.
package com.here.sdk.core;

public interface CustomMetadataValue {
    String getTag();
}
