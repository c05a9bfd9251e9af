/*
 * Click listener for the address form's toolbar navigation icon; it only dismisses the given
 * dialog, discarding any edits.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NavigationDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public NavigationDismissListener(AlertDialog alertDialog) { this.alertDialog = alertDialog; }

    @Override
    public void onClick(View v) { alertDialog.dismiss(); }
}
