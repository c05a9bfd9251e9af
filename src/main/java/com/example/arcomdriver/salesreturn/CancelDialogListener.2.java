package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Simple cancel button listener for dialog close actions. */
public final class CancelDialogListener implements View.OnClickListener {
    /**
     * Dialog closed by the cancel button.
     */
    public final AlertDialog dialog;

    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses without saving; any entered text is lost.
        this.dialog.dismiss();
    }
}
