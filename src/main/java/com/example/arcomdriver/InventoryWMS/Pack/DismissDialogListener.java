/*
 * Click listener that dismisses the AlertDialog it was built with; PackInfoResponseTask uses it
 * for the close icon of its package info dialog.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        AlertDialog dialog = this.dialog;

        {
            dialog.dismiss();
        }
    }
}
