package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the given dialog on any click of the view it is attached to.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
