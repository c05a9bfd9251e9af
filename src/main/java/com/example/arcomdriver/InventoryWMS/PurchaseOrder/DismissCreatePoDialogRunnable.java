/*
 * Closes the activity's loading dialog, reached through the submit callback, only when it exists
 * and is showing, so a second call has no effect.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

public final class DismissCreatePoDialogRunnable implements Runnable {
    public final SubmitCallback holder;

    public DismissCreatePoDialogRunnable(SubmitCallback submitCallback) {
        holder = submitCallback;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
