/*
 * Caps the text input at 16 lines and copies the text into textMirror while the input is within
 * that limit. Text that exceeds the limit is never mirrored.
 */
package app.photoeditor.ui;

import android.text.Editable;
import android.text.TextWatcher;

import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

public final class LineLimitTextWatcher implements TextWatcher {
    public final PhotoEditorFragment editor;

    public LineLimitTextWatcher(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (editor.textInput.getLineCount() <= 16) {
            editor.textMirror.setText(charSequence);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editor.textInput.getLineCount() > 16) {
            // Removes one character from the end of the text, not necessarily the character just
            // typed, whenever the input runs past 16 lines.
            editable.delete(editable.length() - 1, editable.length());
        }
    }
}
