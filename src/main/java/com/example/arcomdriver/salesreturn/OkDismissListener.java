/*
 * Dismisses its dialog when the attached view is clicked, the same action as
 * DismissDialogListener.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class OkDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public OkDismissListener(AlertDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
