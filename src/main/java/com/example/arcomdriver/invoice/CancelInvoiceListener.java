/*
 * Click listener that dismisses its dialog; CancelInvoiceDialog attaches it to the cancel button,
 * leaving the invoice status unchanged.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelInvoiceListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelInvoiceListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
