package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Click listener for the cancel button to close the dialog
public final class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public CancelDialogListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Discards any entered values without saving.
        alertDialog.dismiss();
    }
}
