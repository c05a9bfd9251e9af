/*
 * UI-thread runnable posted by DeletePicklistCallback.onFailure. It dismisses the activity's
 * loading dialog when the dialog exists and is showing, so a network error does not leave it open.
 */
package app.dorrivan.handlers;

public final class DismissDeletePicklistDialogOnIoError implements Runnable {
    public final DeletePicklistCallback callback;

    public DismissDeletePicklistDialogOnIoError(DeletePicklistCallback deletePicklistCallback) {
        this.callback = deletePicklistCallback;
    }

    @Override
    public final void run() {
        DeletePicklistCallback deletePicklistCallback = this.callback;
        if (deletePicklistCallback.activity.loadingDialog != null && deletePicklistCallback.activity.loadingDialog.isShowing()) {
            deletePicklistCallback.activity.loadingDialog.dismiss();
        }
    }
}
