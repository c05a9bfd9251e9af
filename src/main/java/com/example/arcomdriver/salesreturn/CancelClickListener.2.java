package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the address dialog without saving anything.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        {
            // Dismissing only closes the dialog; the edited field values are dropped.
            dialog.dismiss();
        }
    }
}
