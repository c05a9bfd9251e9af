/*
 * Closes the delivery-items load task's dialog and touches no list or adapter. The null and
 * isShowing checks make it do nothing when there is no dialog or it has already closed.
 */
package com.example.arcomdriver.reports;

public final class DeliveryItemsDialogDismisser implements Runnable {

    public final Activity_DeliveryItemReportsDetails.DeliveryItemsLoadTask task;

    public DeliveryItemsDialogDismisser(Activity_DeliveryItemReportsDetails.DeliveryItemsLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public final void run() {
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
            return;
        } else {
            return;
        }
    }
}
