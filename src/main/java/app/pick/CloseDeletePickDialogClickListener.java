/*
 * Takes an androidx AlertDialog rather than a plain Dialog; the clicked view is ignored and
 * dismiss is called without checking whether the dialog is showing.
 */
package app.pick;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class CloseDeletePickDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDeletePickDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
