/*
 * Click handler that only closes the dialog it was built with.
 */
package app.network.callbacks;

import android.view.View;

/**
 * Closes the given dialog when the view is clicked.
 */
public final class CloseDeliverDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDeliverDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing is its only effect; nothing else is changed.
        dialog.dismiss();
    }
}
