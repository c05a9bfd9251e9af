/*
 * Runnable that closes the progressDialog of the screen held as history by
 * RouteHistoryOriginCallback, reading the dialog through that callback each time it runs.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismisses the loading dialog in RouteHistory
public final class DismissOriginDialogOnSuccessTask implements Runnable {

    public final RouteHistoryOriginCallback holder;

    public DismissOriginDialogOnSuccessTask(RouteHistoryOriginCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteHistoryOriginCallback obj = this.holder;
        // The dialog is read at run time, so a dialog replaced after construction is still the one
        // that gets closed.
        Dialog dialog = obj.history.progressDialog;
        // The null and isShowing checks let this run more than once.
        if (dialog != null && dialog.isShowing()) {
            obj.history.progressDialog.dismiss();
        }
    }
}
