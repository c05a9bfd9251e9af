/*
 * Reads the uri list that FileBrowserMainActivity puts into its result intent.
 */
package e8;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the file browser's result: the picked files' uris, or null when the intent has none.
 */
public final class FileBrowserResult {
    /**
     * The same key is written by FileBrowserMainActivity.finishWithUris.
     */
    public static final String EXTRA_URIS = "sfb_uris";

    public static Uri[] getUris(Intent intent) {
        if (intent == null) {
            return null;
        }
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(EXTRA_URIS);
        if (uris == null) {
            return null;
        }
        // The list is copied into a new array; an empty list gives an empty array, not null.
        return uris.toArray(new Uri[0]);
    }
}
