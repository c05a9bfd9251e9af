/*
 * Closes the given AlertDialog when the view it is attached to is clicked.
 */
package app.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
