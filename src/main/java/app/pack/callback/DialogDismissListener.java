package app.pack.callback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the given dialog when the view is clicked.
 */
public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Held so onClick can dismiss the same dialog this listener was built for.
     */
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click; there is no other action, so the click only closes the dialog.
        dialog.dismiss();
    }
}
