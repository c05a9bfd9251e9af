/*
 * Click handler that dismisses the dialog it was built with; the average price calculator sets it
 * on its Cancel button.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
