// A stand-in for the HERE SDK (com.here.sdk.mapview.MapViewBase): only the members this app uses.
package com.here.sdk.mapview;

public interface MapViewBase {
    interface PickMapItemsCallback {
        void onPickMapItems(PickMapItemsResult result);
    }

    interface PickMapContentCallback {
        void onPickMapContent(PickMapContentResult result);
    }
}
