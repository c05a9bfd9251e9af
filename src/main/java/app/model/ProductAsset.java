/*
 * Holds one product image, either stored or newly taken. A stored image has a path, while a new
 * one has a null path and its picture in the bitmap.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * One product image: its storage path (or null for a new picture held as a bitmap), name, type,
 * the picture itself, whether it is the default image, and its source ("0" for a stored one).
 */
public final class ProductAsset {
    public final String imageUrl;
    public final String name;
    public final String type;
    /**
     * Mutable, so the picture can be attached or replaced after the row exists.
     */
    public Bitmap bitmap;
    /**
     * Mutable flag for the default image, so it can be moved between assets in place.
     */
    public boolean selected;
    public final String source;

    public ProductAsset(String imageUrl, String name, String type, Bitmap bitmap, boolean selected, String source) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.type = type;
        this.bitmap = bitmap;
        this.selected = selected;
        this.source = source;
    }
}
