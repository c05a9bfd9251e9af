package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.b_2;

// Dismisses the given dialog on click
public final class DismissDialogListener implements View.OnClickListener {

    public final b_2 dialog;

    /**
     * Same shape as the cancel listener: keeps the dialog reference and closes it on any click of
     * the bound view.
     */
    public DismissDialogListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
