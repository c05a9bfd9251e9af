/*
 * Dismisses the dialog it was built with when its view is clicked. AddAddressDialog attaches it to
 * the cancel button.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(AlertDialog dialogBuilder) {
        dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
