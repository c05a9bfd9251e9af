/*
 * Click listener that dismisses the dialog it was built with; the image picker uses it for its
 * close button.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogListener implements View.OnClickListener {
    public CloseDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
