package app.photoeditor.ui;

import android.util.TypedValue;
import android.view.View;

import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

/**
 * Keeps the input text size in pixels equal to the mirror's size after each layout, because the
 * mirror may have been resized.
 */
public final class TextSizeSyncListener implements View.OnLayoutChangeListener {
    public final PhotoEditorFragment editor;

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        editor.textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editor.textMirror.getTextSize());
    }

    public TextSizeSyncListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }
}
