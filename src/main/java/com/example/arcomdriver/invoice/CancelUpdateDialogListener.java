/*
 * Dismisses the dialog it was given when its view is clicked; the update-address dialog attaches
 * it to its Cancel button.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Listener for cancel button, dismisses the dialog
public final class CancelUpdateDialogListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public CancelUpdateDialogListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
