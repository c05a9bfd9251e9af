package app.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click listener for a view inside the AlertDialog dialog; closes that dialog on click.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
