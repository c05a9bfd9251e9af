/*
 * Click listener that only dismisses the AlertDialog passed in; the adjustment detail popup wires
 * its close image to it, so closing never needs the popup's other state.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissAdjustmentDetailListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAdjustmentDetailListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
