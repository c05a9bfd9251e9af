/*
 * Closes the Activity_PickList loading dialog through a PickListWarehouseHandler if the dialog is
 * set and visible; the handler posts it on the UI thread after an IOException failure.
 */
package app.pick;

public final class DismissWarehouseDialogRunnable implements Runnable {
    public final PickListWarehouseHandler callback;

    public DismissWarehouseDialogRunnable(PickListWarehouseHandler callback) {
        this.callback = callback;
    }

    public final void run() {
        PickListWarehouseHandler handler = this.callback;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
    }
}
