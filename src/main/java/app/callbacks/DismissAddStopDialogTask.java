/*
 * When run, closes the dialogMode dialog of the activity held by the add-stop callback, but only
 * if that dialog exists and is on screen.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss add stop dialog
public final class DismissAddStopDialogTask implements Runnable {
    public final RouteLoadingWmsProductsCallback holder;

    public DismissAddStopDialogTask(RouteLoadingWmsProductsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteLoadingWmsProductsCallback h = holder;
        Dialog dialog = h.activity.dialogMode;
        // The null check covers a dialog never created; the isShowing check avoids dismissing a
        // hidden one.
        if (dialog != null && dialog.isShowing()) {
            h.activity.dialogMode.dismiss();
        }
    }
}
