package com.example.arcomdriver.order;

import android.app.Dialog;

/**
 * Dismisses the update activity's progress dialog if it is showing; safe to run more than once.
 */
public final class DismissDialogRunnable implements Runnable {
    public final Activity_UpdateOrder$UpdateOrderCallback holder;

    public DismissDialogRunnable(Activity_UpdateOrder$UpdateOrderCallback updateOrderCallback) {
        this.holder = updateOrderCallback;
    }

    @Override
    public final void run() {
        Activity_UpdateOrder$UpdateOrderCallback updateOrderCallback = this.holder;
        Dialog dialog = updateOrderCallback.outer.progressDialog;
        // The null check covers a dialog that was never created, and isShowing avoids dismissing
        // one that is already closed.
        if (dialog != null && dialog.isShowing()) {
            updateOrderCallback.outer.progressDialog.dismiss();
        }
    }
}
