package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Dismisses the dialog when the control is tapped. */
public final class DialogOkListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogOkListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog and does nothing else.
        dialog.dismiss();
    }
}
