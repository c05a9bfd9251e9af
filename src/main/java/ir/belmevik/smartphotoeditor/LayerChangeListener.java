/*
 * Forwards every layer count change to the editor fragment and ignores the count itself, so the
 * fragment recomputes its edit state.
 */
package ir.belmevik.smartphotoeditor;

/**
 * Told when texts or emojis are added to or removed from the photo; passes the edit state on.
 */
public final class LayerChangeListener {
    public final PhotoEditorFragment editor;

    public LayerChangeListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    public final void onLayerCountChanged(int count) {
        editor.onLayersChanged();
    }
}
