package com.example.arcomdriver.InventoryWMS.Pick;

/**
 * Posted to the main thread to close the shared loading dialog. A null or already hidden dialog is
 * left untouched, so running it twice is harmless.
 */
public final class DismissDialogRunnable implements Runnable {
    public final FilterProductsListener.ProductResponseCallback holder;

    public DismissDialogRunnable(FilterProductsListener.ProductResponseCallback productResponseCallback) {
        holder = productResponseCallback;
    }

    @Override
    public void run() {
        if (holder.filterListener.owner.activity.loadingDialog != null && holder.filterListener.owner.activity.loadingDialog.isShowing()) {
            holder.filterListener.owner.activity.loadingDialog.dismiss();
        }
    }
}
