package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the given dialog on click and changes no invoice state.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissDialogListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
