package app.network.callbacks;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the given dialog on click and does nothing else.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogClickListener2(b_2 alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
