package app.salesreturn.ui;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click listener that only closes the dialog it was given.
 */
public final class DismissDialogAction implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogAction(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
