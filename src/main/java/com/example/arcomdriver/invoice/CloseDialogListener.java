package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Dismisses the image-source dialog without taking any other action.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public CloseDialogListener(b_2 dialog) {
        this.dialog = dialog;
    }

    public final b_2 dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
