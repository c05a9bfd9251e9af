/*
 * Hides the Activity_PickList loading dialog reached through a PickListWarehouseHandler, leaving a
 * null or hidden dialog alone; it is posted on a successful warehouse response.
 */
package app.pick;

public final class DismissOrdersDialogRunnable implements Runnable {
    public final PickListWarehouseHandler callback;

    public DismissOrdersDialogRunnable(PickListWarehouseHandler callback) {
        this.callback = callback;
    }

    public final void run() {
        PickListWarehouseHandler handler = this.callback;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
    }
}
