/*
 * Dismisses the Route360LiveCallback route's loading dialog when it exists and is showing,
 * printing "progress dismissed" only in that case.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissProgressWithLogRunnable implements Runnable {
    public final Route360LiveCallback owner;

    public DismissProgressWithLogRunnable(Route360LiveCallback cb) { owner = cb; }
    @Override public void run() {
        Dialog pickDay = owner.route.loadingDialog;
        if (pickDay != null && pickDay.isShowing()) { System.out.println("progress dismissed"); owner.route.loadingDialog.dismiss(); }
    }
}
