/*
 * Click listener that dismisses the AlertDialog passed to its constructor; ViewTransferDetailTask
 * attaches it to the close image of the transfer detail dialog.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class TransferDetailDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public TransferDetailDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
