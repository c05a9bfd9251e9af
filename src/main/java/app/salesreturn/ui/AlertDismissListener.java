package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Dismisses the alert when the control is tapped. */
public final class AlertDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the alert and does nothing else.
        dialog.dismiss();
    }
}
