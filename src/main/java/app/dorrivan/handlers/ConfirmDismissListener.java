/*
 * Dismisses its stored AlertDialog on click and does nothing else, so it fits any button of that
 * dialog.
 */
package app.dorrivan.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ConfirmDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
