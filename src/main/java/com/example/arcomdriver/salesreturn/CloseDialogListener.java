/*
 * Dismisses the held AlertDialog on click. StatusUpdateDialog binds it to the close icon, so
 * closing sends no status update.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseDialogListener(AlertDialog dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
