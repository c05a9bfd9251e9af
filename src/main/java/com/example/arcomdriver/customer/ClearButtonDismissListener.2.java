package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The clear button only dismisses the dialog; it does not empty the fields.
 */
public final class ClearButtonDismissListener implements View.OnClickListener {
    public ClearButtonDismissListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View clickedView) {
        this.alertDialog.dismiss();
    }

    public final AlertDialog alertDialog;
}
