/*
 * Click listener that dismisses its dialog; CancelInvoiceDialog attaches it to the close icon of
 * the status dialog.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseInvoiceListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseInvoiceListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
