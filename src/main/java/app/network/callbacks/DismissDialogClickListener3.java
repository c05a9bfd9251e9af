package app.network.callbacks;

import android.view.View;

/**
 * Closes the given dialog when the view is clicked.
 */
public final class DismissDialogClickListener3 implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;

    public DismissDialogClickListener3(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
