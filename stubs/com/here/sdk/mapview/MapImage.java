// A stand-in for the HERE SDK (com.here.sdk.mapview.MapImage): only the members this app uses.
package com.here.sdk.mapview;

import android.graphics.Bitmap;

public final class MapImage {
    /** The drawable resource id the image was made from, or 0. */
    public final int resourceId;
    public final Bitmap bitmap;

    public MapImage(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public MapImage(Bitmap bitmap) {
        this(0, bitmap);
    }
}
