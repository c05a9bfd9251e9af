/*
 * Closes the create-pick screen's loadingDialog if it exists and is showing; it can be posted as a
 * Runnable to the thread owning the dialog.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.app.Dialog;

public final class DismissPickDialogRunnable implements Runnable {
    public final CreatePickResponseCallback holder;

    @Override
    public final void run() {
        CreatePickResponseCallback createPickResponseCallback = holder;
        Dialog dialog = createPickResponseCallback.pickList.loadingDialog;
        // Guarded by the null and isShowing checks, so a missing or already closed dialog leaves
        // this with nothing to do.
        if (dialog != null && dialog.isShowing()) {
            createPickResponseCallback.pickList.loadingDialog.dismiss();
        }
    }

    public DismissPickDialogRunnable(CreatePickResponseCallback createPickResponseCallback) {
        this.holder = createPickResponseCallback;
    }
}
