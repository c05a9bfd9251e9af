/*
 * Closes the Route360LiveCallback route's loading dialog if it is non-null and showing; otherwise
 * it does nothing.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissRouteDialogRunnable implements Runnable {
    public final Route360LiveCallback owner;

    public DismissRouteDialogRunnable(Route360LiveCallback cb) { owner = cb; }
    @Override public void run() {
        Dialog pickDay = owner.route.loadingDialog;
        if (pickDay != null && pickDay.isShowing()) owner.route.loadingDialog.dismiss();
    }
}
