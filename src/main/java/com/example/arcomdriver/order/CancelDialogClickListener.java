/*
 * A click handler that dismisses the dialog it was built with. The address dialog's Cancel button
 * uses it and nothing else.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelDialogClickListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
