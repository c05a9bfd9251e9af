/*
 * When run, closes the add-stop activity's dialogMode dialog if it is on screen, then shows a
 * short toast with a fixed server-error text on that activity.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

// Type: Runnable - Shows an error toast and dismisses the dialog
public final class AddStopErrorTask implements Runnable {

    public final RouteLoadingWmsProductsCallback holder;

    public AddStopErrorTask(RouteLoadingWmsProductsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteLoadingWmsProductsCallback obj = this.holder;
        Dialog dialog = obj.activity.dialogMode;

        // The null check covers a dialog that was never created, and isShowing skips one already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        Toast.makeText(
                obj.activity,
                "500 Internal Server Error",
                Toast.LENGTH_SHORT
        ).show();
    }
}
