package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the add-address dialog without saving anything.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public CancelClickListener(b_2 dialogBuilder) {
        dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
