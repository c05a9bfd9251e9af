/*
 * When run, closes the cancel-route activity's loadingDialog if it is up, then shows a short fixed
 * server-error toast on that activity.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

// Type: Runnable - Route360 loading error handling
public final class Route360ErrorToastTask implements Runnable {
    public final Route360CancelRouteCallback holder;

    public Route360ErrorToastTask(Route360CancelRouteCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Route360CancelRouteCallback h = holder;
        Dialog dialog = h.activity.loadingDialog;
        // The toast is shown whether or not a dialog was dismissed.
        if (dialog != null && dialog.isShowing()) {
            h.activity.loadingDialog.dismiss();
        }
        Toast.makeText(h.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
