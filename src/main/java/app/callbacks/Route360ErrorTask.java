/*
 * When run, closes the stop-change activity's loadingDialog if it is up, then shows a short fixed
 * server-error toast on that activity.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

// Type: Runnable - Route360 error handling
public final class Route360ErrorTask implements Runnable {
    public final Route360StopChangeCallback holder;

    public Route360ErrorTask(Route360StopChangeCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Route360StopChangeCallback h = holder;
        Dialog dialog = h.activity.loadingDialog;
        // The toast still shows when the dialog is null or already closed.
        if (dialog != null && dialog.isShowing()) {
            h.activity.loadingDialog.dismiss();
        }
        Toast.makeText(h.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
