/*
 * View click handler that closes the AlertDialog it was built with; the dialog reference is fixed
 * at construction and never replaced.
 */
package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogAction implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
