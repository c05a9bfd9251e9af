package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the given dialog on a view click.
 */
public final class DismissDialogViewListener implements View.OnClickListener {

    public final b_2 dialog;

    public DismissDialogViewListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
