package app.pack.callback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the given dialog when the view is clicked.
 */
public final class CancelDialogClickListener implements View.OnClickListener {

    /**
     * Held so onClick can dismiss the same dialog this listener was built for.
     */
    public final AlertDialog dialog;

    public CancelDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click; there is no other action.
        dialog.dismiss();
    }
}
