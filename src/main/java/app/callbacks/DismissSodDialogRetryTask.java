/*
 * Closes the route loading activity's dialogMode dialog, skipping the call when the dialog is null
 * or no longer showing.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissSodDialogRetryTask implements Runnable {
    public final RouteLoadingHandler owner;

    public DismissSodDialogRetryTask(RouteLoadingHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.activity.dialogMode;
        if (dialog != null && dialog.isShowing()) {
            this.owner.activity.dialogMode.dismiss();
        }
    }
}
