/*
 * Closes the activity's loading dialog, reached through the stored callback, when it exists and is
 * showing; otherwise run does nothing.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

public final class DismissDialogRunnable implements Runnable {
    public final ProductResponseCallback holder;

    public DismissDialogRunnable(ProductResponseCallback productResponseCallback) {
        holder = productResponseCallback;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
