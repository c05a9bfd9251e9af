/*
 * Closes the route history screen's progress dialog if it is showing, then shows a fixed
 * server-error toast whose text does not depend on the actual response.
 */
package app.callbacks;

import android.widget.Toast;

public final class ServerErrorDialogTask implements Runnable {
    public final RouteHistoryOriginCallback owner;

    public ServerErrorDialogTask(RouteHistoryOriginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RouteHistoryOriginCallback outer = this.owner;
        if (outer.history.progressDialog != null && outer.history.progressDialog.isShowing()) {
            outer.history.progressDialog.dismiss();
        }
        Toast.makeText(outer.history, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
