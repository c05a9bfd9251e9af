/*
 * Closes the Dialog it was built with, from whatever view the listener is attached to.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;

/** onClick to dismiss dialog. */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
