/*
 * Click listener that dismisses the AlertDialog given at construction; the tapped view is ignored,
 * so any view can share it.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog on button click.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
