/*
 * Closes the CreatePickList screen's loading dialog on the UI thread after a successful save
 * reply, and does nothing when the dialog is absent or already hidden.
 */
package app.pick;

public final class CreateWarehouseDismissRunnable implements Runnable {
    public final CreateWarehouseCallback callback;

    public CreateWarehouseDismissRunnable(CreateWarehouseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }
    }
}
