/*
 * Closes the planning screen's dialog when it exists and is showing, then shows a short
 * server-error toast with the planning activity as its context.
 */
package app.callbacks;

import android.widget.Toast;

public final class ServerErrorToastDialogRunnable implements Runnable {
    public final RoutePlanningOriginCallback holder;

    public ServerErrorToastDialogRunnable(RoutePlanningOriginCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {

        if (holder.planning.dialogMode != null) {
            if (holder.planning.dialogMode.isShowing()) {
                holder.planning.dialogMode.dismiss();
            }
        }
        // The toast is shown even when there was no dialog to close.
        Toast.makeText(holder.planning, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
