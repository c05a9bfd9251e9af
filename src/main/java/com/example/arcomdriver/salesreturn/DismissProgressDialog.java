/*
 * Runnable that closes the progress dialog of the response callback's activity when the dialog
 * exists and is showing. A null or already hidden dialog is left alone, so the runnable can run
 * more than once.
 */
package com.example.arcomdriver.salesreturn;

import android.app.Dialog;

/** Dismisses the progress dialog. */
public final class DismissProgressDialog implements Runnable {
    public final ResponseCallback owner;

    public DismissProgressDialog(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}
