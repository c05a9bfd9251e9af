/*
 * Click listener that closes the AlertDialog given to its constructor each time the view it is
 * attached to is clicked.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
