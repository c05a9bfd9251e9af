// A stand-in for the HERE SDK (com.here.sdk.core.engine.SDKOptions): only the members this app uses.
package com.here.sdk.core.engine;

public final class SDKOptions {
    public String accessKeyId;
    public String accessKeySecret;

    public SDKOptions(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
