/*
 * Works through the activity held by an AddStopPlanningStopListCallback.
 */
package app.callbacks;

import android.widget.Toast;

/**
 * Dismisses the loading dialog, then shows a server error toast.
 */
public final class StopListServerErrorRunnable implements Runnable {
    public final AddStopPlanningStopListCallback holder;

    public StopListServerErrorRunnable(AddStopPlanningStopListCallback callbackHolder) { holder = callbackHolder; }

    @Override
    public void run() {
        // The null check comes first, so a screen that never created the dialog does not throw
        // before the toast.
        if (holder.activity.loadingDialog != null) {
            if (holder.activity.loadingDialog.isShowing()) {
                holder.activity.loadingDialog.dismiss();
            }
        }
        // Shown even when there was no dialog to dismiss.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
