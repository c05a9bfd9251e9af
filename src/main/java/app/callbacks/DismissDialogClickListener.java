/*
 * Click listener that dismisses the AlertDialog passed to its constructor, whichever view it is
 * attached to; the view argument is not used.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Closes the dialog when the button is tapped. */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
