package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.b_2;

/** Dismisses the dialog when the control is tapped. */
public final class DialogCloseListener implements View.OnClickListener {
    public final b_2 dialog;

    public DialogCloseListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog and does nothing else.
        dialog.dismiss();
    }
}
