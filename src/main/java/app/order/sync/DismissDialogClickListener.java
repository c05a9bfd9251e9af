package app.order.sync;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the given dialog on click.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final b_2 dialog;

    public DismissDialogClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
