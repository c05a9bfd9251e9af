/*
 * UI-thread runnable that dismisses the activity's loading dialog, reached through the given
 * DeletePicklistCallback, only when the dialog exists and is showing. DeletePicklistCallback posts
 * it on the successful-response path before parsing the body.
 */
package app.dorrivan.handlers;

public final class DismissDeletePicklistDialogOnFailure implements Runnable {
    public final DeletePicklistCallback callback;

    public DismissDeletePicklistDialogOnFailure(DeletePicklistCallback deletePicklistCallback) {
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
