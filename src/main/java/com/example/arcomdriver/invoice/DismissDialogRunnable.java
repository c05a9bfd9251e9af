/*
 * Closes the owner's dialog on the main thread, and skips the call when the dialog was never
 * created or is already hidden.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

public final class DismissDialogRunnable implements Runnable {
    public final CreateInvoiceProgressCallback holder;

    public DismissDialogRunnable(CreateInvoiceProgressCallback callback) {
        this.holder = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        if (holder.owner.dialog != null && holder.owner.dialog.isShowing()) {
            holder.owner.dialog.dismiss();
        }
    }
}
