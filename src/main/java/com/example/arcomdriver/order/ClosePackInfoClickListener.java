/*
 * Dismisses the package-details dialog when the toolbar that PackInfoDialogRunnable attaches it to
 * is clicked.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClosePackInfoClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ClosePackInfoClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
