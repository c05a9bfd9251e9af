package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Dismisses the dialog when the cancel button is clicked.
public final class CancelDialogListener implements View.OnClickListener {
    /**
     * The dialog is fixed when the listener is built, so one instance serves only that dialog.
     */
    public final AlertDialog dialog;

    // Initializing variables in the constructor.
    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
