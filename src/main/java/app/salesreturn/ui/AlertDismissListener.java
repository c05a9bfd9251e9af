package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.b_2;

/** Dismisses the alert when the control is tapped. */
public final class AlertDismissListener implements View.OnClickListener {
    public final b_2 dialog;

    public AlertDismissListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the alert and does nothing else.
        dialog.dismiss();
    }
}
