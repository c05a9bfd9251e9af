/*
 * Closes the dialog it was built with when tapped; SetPrimaryMenuListener attaches it to the
 * confirmation's cancel button.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
