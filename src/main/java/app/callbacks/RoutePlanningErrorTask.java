/*
 * Closes the planning screen's dialogMode dialog when it exists and is showing, then shows a short
 * server-error toast. RoutePlanningResponseHandler posts it both for an unsuccessful response and
 * for a network failure.
 */
package app.callbacks;

import android.widget.Toast;

public final class RoutePlanningErrorTask implements Runnable {

    public final RoutePlanningResponseHandler owner;

    public RoutePlanningErrorTask(RoutePlanningResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RoutePlanningResponseHandler o = this.owner;
        if (o.planning.dialogMode != null) {
            if (o.planning.dialogMode.isShowing()) {
                o.planning.dialogMode.dismiss();
            }
        }
        Toast.makeText(o.planning, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
