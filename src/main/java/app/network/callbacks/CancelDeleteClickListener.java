/*
 * Click handler that only closes the dialog it was built with.
 */
package app.network.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the given dialog on click and does nothing else.
 */
public final class CancelDeleteClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDeleteClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismisses the dialog and does nothing else, so the click leaves all other state
        // unchanged.
        this.dialog.dismiss();
    }
}
