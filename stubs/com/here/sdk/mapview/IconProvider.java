// A stand-in for the HERE SDK (com.here.sdk.mapview.IconProvider): only the members this app uses.
package com.here.sdk.mapview;

public final class IconProvider {
    public interface IconCallback {
        void onCreateIconReply(byte[] imageData, String description, IconProviderError error);
    }

    private IconProvider() {
    }

    /** Hands an icon reply on to its callback (the name the app's dispatcher calls). */
    public static void b(IconCallback callback, byte[] imageData, String description, IconProviderError error) {
        callback.onCreateIconReply(imageData, description, error);
    }
}
