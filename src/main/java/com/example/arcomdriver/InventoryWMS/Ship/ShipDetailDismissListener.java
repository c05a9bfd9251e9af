/*
 * Click listener that dismisses one shipment detail dialog; ShipDetailTask puts it on the close
 * icon.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShipDetailDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ShipDetailDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
