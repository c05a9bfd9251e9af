/*
 * Dismisses the progress dialog of the activity held by an order update callback. It acts only if
 * that dialog exists and is showing, so running it again is harmless.
 */
package com.example.arcomdriver.order;

import app.order.sync.UpdateOrderCallback;

import android.app.Dialog;

public final class DismissDialogRunnable implements Runnable {
    public final UpdateOrderCallback holder;

    public DismissDialogRunnable(UpdateOrderCallback updateOrderCallback) {
        this.holder = updateOrderCallback;
    }

    @Override
    public final void run() {
        UpdateOrderCallback updateOrderCallback = this.holder;
        Dialog dialog = updateOrderCallback.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            updateOrderCallback.activity.progressDialog.dismiss();
        }
    }
}
