/*
 * Closes the loading dialog of the screen held by a PlannedOrdersCallback when it exists and is
 * showing; it shows no message.
 */
package app.pick;

public final class EditPickFailDismissRunnable implements Runnable {
    public final PlannedOrdersCallback callback;

    public EditPickFailDismissRunnable(PlannedOrdersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }
    }
}
