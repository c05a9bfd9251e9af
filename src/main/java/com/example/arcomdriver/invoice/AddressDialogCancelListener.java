/*
 * Click listener that dismisses the address dialog it was given; AddAddressDialog attaches it to
 * the form's cancel button.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AddressDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AddressDialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
