package app.host;

import android.view.View;

import androidx.appcompat.app.AlertDialog2;

/**
 * Click listener that only dismisses the given dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog2 dialog;

    public DismissDialogClickListener(AlertDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
