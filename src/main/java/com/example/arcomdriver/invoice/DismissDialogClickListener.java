/*
 * Closes the AlertDialog it was built with when the view it is attached to is clicked.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog alertDialogVar) {
        this.dialog = alertDialogVar;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
