package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click listener that only closes the dialog it was given; it does nothing else.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
