/*
 * Closes the EditPickList loading dialog held by an EditPickListWarehouseHandler when it is
 * non-null and showing; that handler posts it once a successful response arrives.
 */
package app.pick;

public final class DismissWarehouseListRunnable implements Runnable {
    public final EditPickListWarehouseHandler callback;

    public DismissWarehouseListRunnable(EditPickListWarehouseHandler callback) {
        this.callback = callback;
    }

    public final void run() {
        EditPickListWarehouseHandler handler = this.callback;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
    }
}
