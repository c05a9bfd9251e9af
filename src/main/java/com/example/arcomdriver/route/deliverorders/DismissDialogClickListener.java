/*
 * Closes the given dialog on click; the upload chooser uses it for its close icon.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
