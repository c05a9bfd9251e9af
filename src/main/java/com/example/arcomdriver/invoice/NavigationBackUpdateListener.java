/*
 * Closes the given dialog when clicked; the update-address dialog attaches it to its toolbar
 * navigation icon, because that dialog is not cancelable.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Listener for navigation icon, dismisses the dialog
public final class NavigationBackUpdateListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public NavigationBackUpdateListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
