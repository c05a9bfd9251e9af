package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the given dialog on click. Used for the cancel dialog's close icon.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public DismissDialogListener(AlertDialog alertDialog) { this.alertDialog = alertDialog; }

    @Override
    public void onClick(View v) { alertDialog.dismiss(); }
}
