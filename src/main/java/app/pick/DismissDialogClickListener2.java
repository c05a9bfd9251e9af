package app.pick;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // The dialog is fixed at construction.
        dialog.dismiss();
    }

    public DismissDialogClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }
}
