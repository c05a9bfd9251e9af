/*
 * Click listener that closes the dialog it was built with; it holds no other state.
 */
package app.inventory.adjust;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissWarningListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissWarningListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
