package app.callbacks;

import android.widget.Toast;

/**
 * Closes the route history dialog and reports a server error for any failed status.
 */
public final class ServerErrorDialogTask implements Runnable {
    public final RouteHistoryCallback2 owner;

    public ServerErrorDialogTask(RouteHistoryCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RouteHistoryCallback2 outer = this.owner;
        if (outer.history.progressDialog != null && outer.history.progressDialog.isShowing()) {
            outer.history.progressDialog.dismiss();
        }
        Toast.makeText(outer.history, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
