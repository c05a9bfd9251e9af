/*
 * Closes the Activity_PickList loading dialog after a successful count reply, and skips the call
 * when the dialog is null or already hidden.
 */
package app.pick;

public final class PickListDismissRunnable implements Runnable {
    public final PickListFilterCallback callback;

    public PickListDismissRunnable(PickListFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }
}
