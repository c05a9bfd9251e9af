package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Dismisses the dialog when the toolbar navigation is clicked.
public final class NavigationDismissListener implements View.OnClickListener {
    /**
     * Used for the toolbar's back arrow, so it closes the dialog the same way Cancel does.
     */
    public final AlertDialog dialog;

    // Initializing variables in the constructor.
    public NavigationDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
