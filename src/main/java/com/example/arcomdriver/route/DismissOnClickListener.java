/*
 * Click listener whose only effect is to dismiss the alert dialog it was built with, as
 * LoadProductDialogTask does for its close icon.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissOnClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
