/*
 * Dismisses the AlertDialog given at construction when the view it is attached to is clicked; it
 * keeps no other state.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
