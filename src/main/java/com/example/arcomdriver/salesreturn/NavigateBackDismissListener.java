package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Closes the dialog when the toolbar navigation button is tapped. */
public final class NavigateBackDismissListener implements View.OnClickListener {
    /**
     * Dialog closed from the toolbar's navigation icon.
     */
    public final AlertDialog dialog;

    public NavigateBackDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Behaves the same as cancel: dismisses with nothing saved.
        this.dialog.dismiss();
    }
}
