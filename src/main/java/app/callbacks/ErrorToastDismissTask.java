/*
 * Runnable for an unsuccessful warehouses response: it dismisses the activity's progress dialog
 * when it is showing, then shows a short 500 error toast.
 */
package app.callbacks;

import android.widget.Toast;

/** Dismisses the progress dialog and shows a 500 error toast. */
public final class ErrorToastDismissTask implements Runnable {
    public final AddStopPlanningWarehousesCallback owner;

    public ErrorToastDismissTask(AddStopPlanningWarehousesCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        // This runs whether or not a dialog was closed, so the error message appears in every
        // case.
        Toast.makeText(owner.activity, "500 Internal Server Error",
                Toast.LENGTH_SHORT).show();
    }
}
