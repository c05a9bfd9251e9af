package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the contact dialog when the toolbar is tapped, and saves nothing.
 */
public final class ToolbarDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public ToolbarDismissListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
    }
}
