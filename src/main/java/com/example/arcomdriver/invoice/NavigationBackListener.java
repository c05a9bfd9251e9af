package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Click listener for the navigation icon to close the dialog
public final class NavigationBackListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public NavigationBackListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Behaves the same as Cancel.
        alertDialog.dismiss();
    }
}
