/*
 * Closes the given dialog on click. NextClickListener uses it as the Cancel button, which leaves
 * the user on the loading screen.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
