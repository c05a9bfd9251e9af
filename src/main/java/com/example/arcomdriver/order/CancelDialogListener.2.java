package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Dismisses the given dialog on click
public final class CancelDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * Holds the dialog so the click can close it; the dialog must be non-null, as onClick
     * dereferences it unconditionally.
     */
    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
