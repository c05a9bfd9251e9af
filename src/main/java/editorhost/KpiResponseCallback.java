/*
 * Receives the photo editor's edit-state changes and passes them to its PhotoEditorActivity.
 */
package editorhost;

import ir.belmevik.smartfilebrowser.acitivties.PhotoEditorActivity;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

/**
 * The photo editor's host side: passes the edit state to the activity. enabled keeps the
 * activity's save bar shown again after text entry.
 */
public final class KpiResponseCallback implements PhotoEditorFragment.Holder {
    public final PhotoEditorActivity activity;
    /**
     * Starts true; this class only stores it.
     */
    public boolean enabled = true;

    public KpiResponseCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditStateChanged(boolean hasEdits) {
        // Forwarded as it is, on whatever thread the fragment calls from.
        activity.onEditStateChanged(hasEdits);
    }
}
