/*
 * Handles the close icon of the tenant picker by dismissing the picker first, then the activity's
 * progress dialog if it is showing.
 */
package com.example.arcomdriver.driver;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Close icon of the tenant picker: closes the picker and the sign-in progress dialog, so the user
 * is back on the sign-in form without a tenant chosen.
 */
public final class DismissProgressClickListener implements View.OnClickListener {
    public final ActivitySignIn activity;
    public final AlertDialog dialog;

    public DismissProgressClickListener(ActivitySignIn activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Guarded because the progress dialog may already be closed or not yet created when the
        // icon is tapped.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
