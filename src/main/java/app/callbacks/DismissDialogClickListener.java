package app.callbacks;

import android.view.View;

import androidx.appcompat.app.b_2;

/** Closes the dialog when the button is tapped. */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any button wired to this simply closes the dialog.
        this.dialog.dismiss();
    }
}
