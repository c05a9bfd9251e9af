/*
 * Dismisses the AlertDialog given at construction when the view it is attached to is clicked, and
 * keeps no other state.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ToolbarDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ToolbarDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
