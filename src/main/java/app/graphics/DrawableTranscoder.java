/*
 * Converts a loaded drawable into another Glide resource based on its runtime type. Bitmap
 * drawables are rewrapped as a pooled BitmapResource and passed to the bitmap transcoder. GIF
 * drawables go unchanged to the GIF transcoder. Other constructors reuse the three untyped fields
 * as a list and a stack, or as a PrefixTableLock holder plus a stored target. Which methods work
 * therefore depends on the constructor used: transcode needs the three-argument form, getSize the
 * type-3 form, and transcodeWith a form holding a PrefixTableLock.
 */
package app.graphics;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class DrawableTranscoder implements ResourceTranscoder {

    public Object bitmapTranscoder;   // bitmap transcoder, or a list
    public Object bitmapPool;          // bitmap pool, or a PrefixTableLock holder
    public Object gifTranscoder;      // gif transcoder, stack or stored target

    /**
     * Any type other than 3 leaves a fresh PrefixTableLock in bitmapPool for transcodeWith to
     * fill; type 3 sets up an empty list, which getSize counts, and an empty stack.
     */
    public DrawableTranscoder(int transcoderType) {
        if (transcoderType != 3) {
            PrefixTableLock prefixTableLock = new PrefixTableLock();
            gifTranscoder = null;
            bitmapPool = prefixTableLock;
        } else {
            bitmapPool = null;
            bitmapTranscoder = new ArrayList<>();
            gifTranscoder = new Stack<>();
        }
    }

    @Override
    public final Resource transcode(Resource input, Options options) {
        Drawable drawable = (Drawable) input.get();
        // Any other drawable type, or a null drawable, falls through to return null.
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(),
                    (BitmapPool) bitmapPool
            );
            return ((ResourceTranscoder) bitmapTranscoder).transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) gifTranscoder).transcode(input, options);
        }
        return null;
    }

    public DrawableTranscoder(Object target) {
        PrefixTableLock prefixTableLock = new PrefixTableLock();
        gifTranscoder = null;
        gifTranscoder = target;
        bitmapPool = prefixTableLock;
    }

    // Stores both inputs in the held PrefixTableLock and returns the result for it
    public final Object transcodeWith(Object input1, Object input2) {
        PrefixTableLock prefixTableLock = (PrefixTableLock) bitmapPool;
        prefixTableLock.primaryValue = input1;
        prefixTableLock.secondaryValue = input2;
        // getGifResult does not read its argument; the result is whatever gifTranscoder holds,
        // such as the target given to the Object constructor.
        return getGifResult(prefixTableLock);
    }

    public Object getGifResult(PrefixTableLock prefixTableLock) {
        return this.gifTranscoder;
    }

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    public final int getSize() {
        return ((List) this.bitmapTranscoder).size();
    }
}
