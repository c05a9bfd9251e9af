/*
 * Closes the loading dialog of the screen held by a PlannedOrdersCallback, and skips the call when
 * the dialog is null or not showing.
 */
package app.pick;

public final class EditPickDismissRunnable implements Runnable {
    public final PlannedOrdersCallback callback;

    public EditPickDismissRunnable(PlannedOrdersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }
    }
}
