/*
 * Closes the dialog it was given when tapped; SetPrimaryMenuListener uses it for the
 * confirmation's close icon.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import android.app.Dialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
