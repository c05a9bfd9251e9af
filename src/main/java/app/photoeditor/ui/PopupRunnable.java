/*
 * Deferred editor action chosen by mode: 0 shows the editor's popup window, and any other value
 * triggers the editor's back handling.
 */
package app.photoeditor.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import ir.belmevik.smartphotoeditor.EditorPopupWindow;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

public final class PopupRunnable implements Runnable {
    public final PhotoEditorFragment editor;
    public final int mode;

    public PopupRunnable(PhotoEditorFragment editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                EditorPopupWindow popup = editor.popupWindow;
                // Shows only when the popup is not already showing and its anchor is attached to a
                // window, since showAtLocation needs a window token; otherwise nothing happens.
                if (!popup.isShowing() && popup.anchorView.getWindowToken() != null) {
                    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // NO_GRAVITY with offsets 0,0 places the popup at the window's top-left.
                    popup.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY, 0, 0);
                }
                return;
            default:
                editor.onBackPressed();
        }
    }
}
