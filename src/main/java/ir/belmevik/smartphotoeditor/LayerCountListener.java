/*
 * A LayerCallback that ignores the reported count and asks the editor fragment to recompute
 * whether there are edits and notify its host.
 */
package ir.belmevik.smartphotoeditor;

import editor.LayerCallback;

/**
 * Told when brush strokes are added or undone; passes the edit state on.
 */
public final class LayerCountListener implements LayerCallback {
    public final PhotoEditorFragment editor;

    public LayerCountListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onLayersCountChanged(int count) {
        editor.onLayersChanged();
    }
}
