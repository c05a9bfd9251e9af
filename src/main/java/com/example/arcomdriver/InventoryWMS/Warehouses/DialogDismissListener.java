package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog it was built with.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
