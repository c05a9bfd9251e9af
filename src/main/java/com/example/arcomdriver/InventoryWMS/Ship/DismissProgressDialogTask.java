/*
 * Closes the activity's loading dialog when one exists and is on screen. The null and isShowing
 * checks turn the call into a no-op otherwise.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

public final class DismissProgressDialogTask implements Runnable {

    public final Activity_ShipList.ResponseHandler handler;

    public DismissProgressDialogTask(Activity_ShipList.ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
    }
}
