/*
 * Holds one image row: a title, subtitle, key and thumbnail Bitmap fixed by the constructor, plus
 * a selected flag that starts false and is the only field callers can change.
 */
package app.model;

import android.graphics.Bitmap;

public final class ImageEntry {
    public final String key;
    public final String title;
    public final String subtitle;
    public final Bitmap thumbnail;
    public boolean selected;

    public ImageEntry(final String title_p,
                      final String subtitle_p,
                      final String key_p,
                     final Bitmap bmp_p) {
        this.key = key_p;
        this.selected = false;
        this.title = title_p;
        this.subtitle = subtitle_p;
        this.thumbnail = bmp_p;
    }

}
