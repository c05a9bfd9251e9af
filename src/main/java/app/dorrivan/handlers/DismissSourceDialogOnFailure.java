/*
 * UI-thread runnable that SourceListCallback posts on a successful response, before reading the
 * body. It dismisses the activity's loading dialog only when the dialog exists and is showing.
 */
package app.dorrivan.handlers;

public final class DismissSourceDialogOnFailure implements Runnable {
    public final SourceListCallback callback;

    public DismissSourceDialogOnFailure(SourceListCallback sourceListCallback) {
        this.callback = sourceListCallback;
    }

    @Override
    public final void run() {
        SourceListCallback sourceListCallback = this.callback;
        if (sourceListCallback.activity.loadingDialog != null && sourceListCallback.activity.loadingDialog.isShowing()) {
            sourceListCallback.activity.loadingDialog.dismiss();
        }
    }
}
