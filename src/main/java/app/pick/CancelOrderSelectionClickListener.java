/*
 * Keeps the Dialog given at construction and ignores the clicked view, so any view using this
 * listener closes that same dialog.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that closes the dialog it was given.
 */
public final class CancelOrderSelectionClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelOrderSelectionClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
