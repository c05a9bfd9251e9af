/*
 * UI-thread runnable that SourceListCallback posts from onFailure. It dismisses the activity's
 * loading dialog when present and showing, so an I/O error does not leave it open.
 */
package app.dorrivan.handlers;

public final class DismissSourceDialogOnIoError implements Runnable {
    public final SourceListCallback callback;

    public DismissSourceDialogOnIoError(SourceListCallback sourceListCallback) {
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
