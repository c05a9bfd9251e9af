/*
 * Observes a crop rectangle, cuts that region out of the view model's current bitmap and shows the
 * cut-out in the photo view. The stored bitmap itself is not replaced. The host is then told
 * whether edits exist.
 */
package app.photoeditor.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Observer;

import editorhost.KpiResponseCallback;

import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

public final class CropObserver implements Observer {
    public final PhotoEditorFragment editor;

    public CropObserver(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged(Object obj) {
        Rect rect = (Rect) obj;
        if (rect != null) {
            PhotoEditorFragment editor = this.editor;
            Bitmap bitmap = editor.viewModel.bitmap.getValue();
            if (bitmap != null) {
                // Uses left/top plus width/height, e.g. rect (10,20,110,70) gives a 100×50 copy
                // starting at (10,20); the rect must lie inside the bitmap.
                Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                editor.photoView.getSource().setImageBitmap(cropped);
                if (editor.listener != null)
                    ((KpiResponseCallback) editor.listener).onEditStateChanged(editor.hasEdits());
            }
        }
    }
}
