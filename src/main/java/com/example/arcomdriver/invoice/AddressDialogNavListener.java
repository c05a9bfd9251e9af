/*
 * Click listener that dismisses the address dialog; AddAddressDialog sets it as the toolbar's
 * navigation click handler.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AddressDialogNavListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AddressDialogNavListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
