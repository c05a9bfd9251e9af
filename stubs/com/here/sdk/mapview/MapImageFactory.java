// A stand-in for the HERE SDK (com.here.sdk.mapview.MapImageFactory): only the members this app uses.
package com.here.sdk.mapview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class MapImageFactory {
    private MapImageFactory() {
    }

    /** The bitmap is decoded when the resource is a bitmap; a shape drawable keeps only its id. */
    public static MapImage fromResource(Resources resources, int resourceId) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        } catch (RuntimeException e) {
            // not a bitmap resource
        }
        return new MapImage(resourceId, bitmap);
    }

    public static MapImage fromBitmap(Bitmap bitmap) {
        return new MapImage(bitmap);
    }
}
