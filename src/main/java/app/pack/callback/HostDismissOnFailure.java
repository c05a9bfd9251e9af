/*
 * Closes the loading dialog of the activity held by the given PlannedOrdersCallback, but only when
 * that dialog exists and is showing.
 */
package app.pack.callback;

import android.app.Dialog;

public final class HostDismissOnFailure implements Runnable {
    public final PlannedOrdersCallback host;

    public HostDismissOnFailure(PlannedOrdersCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Dialog dialog = host.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            // Both checks make a repeated or late run do nothing.
            dialog.dismiss();
        }
    }
}
