/*
 * Groups a LayerList with the ViewGroup holding the layer views and an optional callback.
 */
package editor;

import android.view.ViewGroup;

/**
 * The editor's layers over the photo: their list, the view that holds them and who is told when
 * their number changes.
 */
public final class LayerManager {
    public final LayerList layerList;
    public final ViewGroup container;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public LayerCallback callback;

    public LayerManager(LayerList layerList, ViewGroup container) {
        this.layerList = layerList;
        this.container = container;
    }
}
