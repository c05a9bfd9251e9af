package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the dialog passed in at construction on any click of the view it is attached to.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final b_2 dialog;

    public DismissDialogClickListener(b_2 alertDialogVar) {
        this.dialog = alertDialogVar;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
