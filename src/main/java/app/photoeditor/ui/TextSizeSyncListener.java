/*
 * On every layout change, copies textMirror's text size to textInput so the input matches the
 * mirror.
 */
package app.photoeditor.ui;

import android.util.TypedValue;
import android.view.View;

import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

public final class TextSizeSyncListener implements View.OnLayoutChangeListener {
    public final PhotoEditorFragment editor;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // getTextSize returns pixels, so COMPLEX_UNIT_PX sets the size without scaling it a second
        // time.
        editor.textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editor.textMirror.getTextSize());
    }

    public TextSizeSyncListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }
}
