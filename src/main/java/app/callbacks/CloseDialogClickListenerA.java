package app.callbacks;

import android.view.View;

/**
 * Click listener that closes the alert dialog passed to its constructor. The clicked view is not
 * used.
 */
public final class CloseDialogClickListenerA implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDialogClickListenerA(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
