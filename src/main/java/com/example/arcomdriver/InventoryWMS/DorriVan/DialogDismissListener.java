/*
 * Click listener that dismisses the AlertDialog given to its constructor; the transfer dialog
 * attaches it to its second button.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {


    public final AlertDialog dialog;

    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog dialog) {
        super();
        this.dialog=dialog;
    }
}
