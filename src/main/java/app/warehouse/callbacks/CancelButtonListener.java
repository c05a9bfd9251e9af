/*
 * Closes the given alert dialog when the view it listens to is clicked; the dialog is fixed at
 * construction.
 */
package app.warehouse.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public CancelButtonListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
