/*
 * Publishes a new bitmap to the editor. It stores the bitmap in the view model and shows it in the
 * photo view. If a host listener exists and its activity is ready, it also records the bitmap in
 * the activity's editor state, resets edit history, reports the edit state and refreshes the
 * editor.
 */
package app.photoeditor.ui;

import android.graphics.Bitmap;

import compat.ActivityHelper;

import editorhost.KpiResponseCallback;

import ir.belmevik.smartfilebrowser.acitivties.PhotoEditorActivity;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment.NotesFragmentHolder;

public final class BitmapUpdateRunnable implements Runnable {
    public final NotesFragmentHolder callback;
    public final Bitmap bitmap;

    public BitmapUpdateRunnable(NotesFragmentHolder callback, Bitmap bitmap, boolean sync) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        PhotoEditorFragment editor = callback.editor;
        editor.viewModel.bitmap.setValue(bitmap);
        editor.photoView.getSource().setImageBitmap(bitmap);
        if (editor.listener != null) {
            PhotoEditorActivity activity = ((KpiResponseCallback) editor.listener).activity;
            // When the activity is not ready, the helper is told and the history reset and refresh
            // are skipped; the bitmap is still displayed.
            if (!activity.ready) {
                ActivityHelper.Impl.onActivityNotReady(activity);
                return;
            }
            activity.editorState.bitmap = bitmap;
            PhotoEditorFragment editorFragment = activity.editorFragment;
            // History is reset against the current tool state before hasEdits is read, so the
            // reported state reflects the reset.
            editorFragment.orderSummary.history.reset(editorFragment.orderSummary.toolState);
            if (editorFragment.listener != null)
                ((KpiResponseCallback) editorFragment.listener).onEditStateChanged(editorFragment.hasEdits());
            activity.refreshEditor();
        }
    }
}
