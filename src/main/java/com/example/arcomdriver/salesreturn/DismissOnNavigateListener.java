/*
 * Click listener that dismisses the AlertDialog given at construction; ShowAddressDialog sets it
 * as the toolbar's navigation handler.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnNavigateListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissOnNavigateListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
