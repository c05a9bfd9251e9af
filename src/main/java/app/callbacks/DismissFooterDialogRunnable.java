package app.callbacks;

import android.app.Dialog;

/**
 * Closes the activity's dialogMode, if present and showing; repeat runs do nothing.
 */
public final class DismissFooterDialogRunnable implements Runnable {
    public final RouteLoadingCallback owner;

    public DismissFooterDialogRunnable(RouteLoadingCallback cb) { owner = cb; }
    @Override public void run() {
        Dialog dialogMode = owner.activity.dialogMode;
        if (dialogMode != null && dialogMode.isShowing()) owner.activity.dialogMode.dismiss();
    }
}
