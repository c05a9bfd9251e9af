/*
 * When run, closes the route history screen's progressDialog if it is on screen, then shows a
 * short fixed server-error toast on that screen.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

// Type: Runnable - Shows an error toast and dismisses the loading dialog in RouteHistory
public final class RouteHistoryErrorTask implements Runnable {

    public final RouteHistoryListCallback holder;

    public RouteHistoryErrorTask(RouteHistoryListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteHistoryListCallback obj = this.holder;
        Dialog dialog = obj.history.progressDialog;
        // The null check covers a dialog never built, and isShowing skips one already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        Toast.makeText(
                obj.history,
                "500 Internal Server Error",
                Toast.LENGTH_SHORT
        ).show();
    }
}
