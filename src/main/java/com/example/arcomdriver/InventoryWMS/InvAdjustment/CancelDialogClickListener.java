/*
 * Closes the alert dialog it was built with when the attached view is clicked; the submit
 * confirmation dialog attaches it to its cancel button.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

/**
 * Click listener that dismisses an alert dialog.
 */
public final class CancelDialogClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public CancelDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
