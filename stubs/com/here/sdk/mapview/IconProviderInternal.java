// A stand-in for the HERE SDK (com.here.sdk.mapview.IconProviderInternal): only the members this app uses.
package com.here.sdk.mapview;

public final class IconProviderInternal {
    public interface CreateIconCallback {
        void onCreateIconReply(byte[] imageData, String description, IconProviderError error);
    }

    private IconProviderInternal() {
    }
}
