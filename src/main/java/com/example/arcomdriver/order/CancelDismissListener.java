/*
 * Click listener that only dismisses the dialog it was given, with no check or save, used for the
 * address form's cancel button.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public CancelDismissListener(AlertDialog alertDialog) { this.alertDialog = alertDialog; }

    @Override
    public void onClick(View v) { alertDialog.dismiss(); }
}
