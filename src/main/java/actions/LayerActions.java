/*
 * Appends each finished stroke view to the layer list's views and empties its redo stack, then
 * reports the new size to the callback if one is set. The callback field is public and may stay
 * null.
 */
package actions;

import editor.LayerCallback;
import editor.LayerList;
import editor.StrokeCallback;
import editor.StrokeView;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

/**
 * Puts each finished brush stroke on the layer list (so undo takes strokes off one by one) and
 * reports the new layer count.
 */
public final class LayerActions implements StrokeCallback {
    public final LayerList layerList;
    public final PhotoEditorView container;
    public LayerCallback callback;

    public LayerActions(LayerList layerList, PhotoEditorView container) {
        this.layerList = layerList;
        this.container = container;
    }

    @Override
    public void onStrokeFinished(StrokeView view) {
        layerList.views.add(view);
        // A new stroke starts a new history branch, so strokes that were undone earlier can no
        // longer be redone.
        layerList.redoStack.clear();
        if (callback != null) {
            callback.onLayersCountChanged(layerList.getSize());
        }
    }
}
