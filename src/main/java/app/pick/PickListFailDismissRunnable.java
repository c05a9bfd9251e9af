/*
 * Closes the Activity_PickList loading dialog after the count request fails at the transport
 * level; no message is shown.
 */
package app.pick;

public final class PickListFailDismissRunnable implements Runnable {
    public final PickListFilterCallback callback;

    public PickListFailDismissRunnable(PickListFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }
}
