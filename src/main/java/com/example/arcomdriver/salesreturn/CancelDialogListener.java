package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Cancel button handler; dismisses without submitting.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final b_2 dialog;

    public CancelDialogListener(b_2 dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
