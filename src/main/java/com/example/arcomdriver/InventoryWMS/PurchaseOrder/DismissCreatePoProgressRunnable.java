/*
 * Hides the activity's loading dialog through the submit callback if it is non-null and showing;
 * in any other state run leaves everything as it is.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

public final class DismissCreatePoProgressRunnable implements Runnable {
    public final SubmitCallback holder;

    public DismissCreatePoProgressRunnable(SubmitCallback submitCallback) {
        holder = submitCallback;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
