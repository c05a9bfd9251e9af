/*
 * Dismisses the loading dialog of the NewLocationLoadingCallback's activity only if it exists and
 * is showing, so extra runs do nothing.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissFooterDialogBRunnable implements Runnable {
    public final NewLocationLoadingCallback owner;

    public DismissFooterDialogBRunnable(NewLocationLoadingCallback cb) { owner = cb; }
    @Override public void run() {
        Dialog dialogMode = owner.activity.loadingDialog;
        if (dialogMode != null && dialogMode.isShowing()) owner.activity.loadingDialog.dismiss();
    }
}
