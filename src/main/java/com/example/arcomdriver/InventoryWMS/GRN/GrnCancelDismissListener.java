/*
 * Click listener that only dismisses the AlertDialog given at construction; the GRN cancel
 * dialog's close image uses it.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GrnCancelDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public GrnCancelDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
