/*
 * Static wrappers for a ContentResolver query with Bundle arguments, a call to LocalDateTime.now,
 * registering a receiver that is not exported, and setting a preferred decode color space.
 */
package platform.compat;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

import java.time.LocalDateTime;

/**
 * Content resolver queries, system clock, receiver flags, and color-space options.
 */
public final class ResolverContextCompat {

    public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, String[] projection, Bundle queryArgs) {
        // The null CancellationSignal means the query cannot be cancelled; the caller owns the
        // returned Cursor, which may be null, and must close it.
        return contentResolver.query(uri, projection, queryArgs, null);
    }

    public static void ensureInitialized() {
        // The result is discarded; the method only makes LocalDateTime.now run once.
        LocalDateTime.now();
    }

    public static void registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or this app.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
