package app.callbacks;

import android.app.Dialog;

/**
 * Closes the activity's loading dialog, if present and showing; repeat runs do nothing.
 */
public final class DismissFooterDialogCRunnable implements Runnable {
    public final RouteLoadingCallback owner;

    public DismissFooterDialogCRunnable(RouteLoadingCallback cb) { owner = cb; }
    @Override public void run() {
        Dialog dialogMode = owner.activity.loadingDialog;
        if (dialogMode != null && dialogMode.isShowing()) owner.activity.loadingDialog.dismiss();
    }
}
