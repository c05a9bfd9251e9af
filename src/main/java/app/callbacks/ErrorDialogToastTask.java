/*
 * Runnable for a failed add stop request: it closes the holder activity's progress dialog when one
 * is showing, then shows a short 500 error toast.
 */
package app.callbacks;

import android.widget.Toast;

/** Dismisses the progress dialog and shows a 500 error toast. */
public final class ErrorDialogToastTask implements Runnable {
    public final AddStopHolder owner;

    public ErrorDialogToastTask(AddStopHolder owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        // The toast is shown even when no dialog was open, so the error is always reported.
        Toast.makeText(owner.activity, "500 Internal Server Error",
                Toast.LENGTH_SHORT).show();
    }
}
