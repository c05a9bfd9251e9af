/*
 * Dismisses the AlertDialog it was built with on any click of the view it is attached to, and
 * keeps no other state.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClearButtonDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ClearButtonDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
