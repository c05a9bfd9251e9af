/*
 * Posted by PickStatusCallback on a successful reply, before the body is read, to close
 * CreatePackList's loading dialog on the UI thread.
 */
package app.pack.callback;

import android.app.Dialog;

public final class CreateListDismissOnStart implements Runnable {
    public final PickStatusCallback callback;

    public CreateListDismissOnStart(PickStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        // Both checks make a run with no dialog, or a hidden one, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
