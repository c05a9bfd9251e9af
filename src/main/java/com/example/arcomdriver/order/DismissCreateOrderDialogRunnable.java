/*
 * Closes the dialog kept by the holder's parent when run.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

public final class DismissCreateOrderDialogRunnable implements Runnable {
    public final CreateOrderDialogHolder holder;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        CreateOrderDialogHolder createOrderDialogHolder = this.holder;
        // Both checks matter: calling dismiss on a null dialog would throw, and skipping a hidden
        // one makes repeated or late runs do nothing.
        if (createOrderDialogHolder.parent.dialog != null && createOrderDialogHolder.parent.dialog.isShowing()) {
            this.holder.parent.dialog.dismiss();
        }
    }

    public DismissCreateOrderDialogRunnable(CreateOrderDialogHolder createOrderDialogHolder) {
        this.holder = createOrderDialogHolder;
    }
}
