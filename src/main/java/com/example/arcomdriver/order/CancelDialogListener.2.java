package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.b_2;

// Dismisses the given dialog on click
public final class CancelDialogListener implements View.OnClickListener {

    public final b_2 dialog;

    /**
     * Holds the dialog so the click can close it; the dialog must be non-null, as onClick
     * dereferences it unconditionally.
     */
    public CancelDialogListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
