package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the AlertDialog held from construction when the attached view is clicked.
 */
public final class DismissDialogViewListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogViewListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
