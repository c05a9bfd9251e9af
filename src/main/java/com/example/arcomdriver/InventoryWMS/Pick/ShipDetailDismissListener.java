/*
 * Click handler that dismisses the AlertDialog it was given; ShipDetailTask puts it on the close
 * image of the pick detail dialog.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShipDetailDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public ShipDetailDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

}
