/*
 * When run, dismisses the dialog that the update holder's parent owns.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

public final class DismissUpdateOrderDialogRunnable implements Runnable {
    public final UpdateOrderDialogHolder holder;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        UpdateOrderDialogHolder updateOrderDialogHolder = this.holder;
        // A null dialog is skipped to avoid a NullPointerException, and one not showing is left
        // alone, so running this twice is harmless.
        if (updateOrderDialogHolder.parent.dialog != null && updateOrderDialogHolder.parent.dialog.isShowing()) {
            this.holder.parent.dialog.dismiss();
        }
    }

    public DismissUpdateOrderDialogRunnable(UpdateOrderDialogHolder updateOrderDialogHolder) {
        this.holder = updateOrderDialogHolder;
    }
}
