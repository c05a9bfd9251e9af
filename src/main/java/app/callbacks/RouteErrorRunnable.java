/*
 * Closes the loading dialog of the NewLocationLoadingCallback's activity when it is non-null and
 * showing, then shows a short "500 Internal Server Error" toast on that activity.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

public final class RouteErrorRunnable implements Runnable {
    public final NewLocationLoadingCallback owner;

    public RouteErrorRunnable(NewLocationLoadingCallback newLocationLoadingCallback) {
        this.owner = newLocationLoadingCallback;
    }

    @Override
    public final void run() {
        NewLocationLoadingCallback newLocationLoadingCallback = this.owner;
        Dialog dialog = newLocationLoadingCallback.activity.loadingDialog;
        // A null dialog skips the dismiss, but the toast is still shown.
        if (dialog != null && dialog.isShowing()) {
            newLocationLoadingCallback.activity.loadingDialog.dismiss();
        }
        Toast.makeText(newLocationLoadingCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
