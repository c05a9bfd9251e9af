/*
 * Click listener that dismisses the given AlertDialog. StatusUpdateDialog attaches it to its
 * cancel button, so no status change is sent.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(AlertDialog dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
