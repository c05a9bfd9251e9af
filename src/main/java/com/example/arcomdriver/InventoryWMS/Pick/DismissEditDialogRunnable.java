/*
 * Closes the edit screen's loadingDialog if it exists and is showing; as a Runnable it can be
 * posted to the thread that owns the dialog.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.app.Dialog;

public final class DismissEditDialogRunnable implements Runnable {
    public final ProductResponseCallback holder;

    @Override
    public final void run() {
        ProductResponseCallback productResponseCallback = holder;
        Dialog dialog = productResponseCallback.activity.loadingDialog;
        // The null and isShowing checks make this a no-op when no dialog was created or it is
        // already closed, so running it twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            productResponseCallback.activity.loadingDialog.dismiss();
        }
    }

    public DismissEditDialogRunnable(ProductResponseCallback productResponseCallback) {
        this.holder = productResponseCallback;
    }
}
