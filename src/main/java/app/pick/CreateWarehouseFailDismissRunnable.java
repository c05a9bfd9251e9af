/*
 * Closes the loading dialog after the save request fails at the transport level. This is the only
 * reaction to that failure, so the user sees no message.
 */
package app.pick;

public final class CreateWarehouseFailDismissRunnable implements Runnable {
    public final CreateWarehouseCallback callback;

    public CreateWarehouseFailDismissRunnable(CreateWarehouseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }
    }
}
