/*
 * Click listener that dismisses the dialog it was built with; AddressEditDialog attaches it to the
 * address form's Cancel button.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
