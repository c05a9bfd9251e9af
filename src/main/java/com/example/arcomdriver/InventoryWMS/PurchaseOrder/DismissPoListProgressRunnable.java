/*
 * Hides the activity's loading dialog through the list-load callback if it is non-null and
 * showing; in any other state run leaves everything unchanged.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

public final class DismissPoListProgressRunnable implements Runnable {
    public final ListLoadCallback holder;

    public DismissPoListProgressRunnable(ListLoadCallback listLoadCallback) {
        holder = listLoadCallback;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
