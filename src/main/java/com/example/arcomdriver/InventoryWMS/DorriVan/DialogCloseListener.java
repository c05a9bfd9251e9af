/*
 * Click listener that closes the AlertDialog it was built with; the transfer dialog attaches it to
 * its close icon.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DialogCloseListener(AlertDialog dialog) {
        super();
        this.dialog=dialog;
    }
}
