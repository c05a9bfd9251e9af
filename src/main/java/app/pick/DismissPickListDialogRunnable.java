/*
 * Hides the Activity_PickList loading dialog reached through a PickListResponseHandler, guarding
 * against a null or hidden dialog; that handler posts it when its request fails.
 */
package app.pick;

public final class DismissPickListDialogRunnable implements Runnable {
    public final PickListResponseHandler callback;

    public DismissPickListDialogRunnable(PickListResponseHandler callback) {
        this.callback = callback;
    }

    public final void run() {
        PickListResponseHandler handler = this.callback;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
    }
}
