/*
 * Back handler for the crop screen that always closes the crop fragment and never passes the press
 * on.
 */
package app.photoeditor.ui;

import androidx.activity.OnBackPressedCallback;

import ir.belmevik.smartphotoeditor.CropFragment;

public final class EditorBackCallback extends OnBackPressedCallback {

    public final CropFragment editor;

    public EditorBackCallback(CropFragment editor) {
        super(true);
        this.editor = editor;
    }

    @Override
    public void handleOnBackPressed() {
        editor.closeFragment();
    }
}
