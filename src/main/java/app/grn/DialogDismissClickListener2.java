package app.grn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler whose only job is to close the given dialog.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
