/*
 * Runnable for an unsuccessful drafted orders response: it closes the activity's loading dialog,
 * not a progress dialog, when that dialog is showing, then shows a 500 error toast.
 */
package app.callbacks;

import android.widget.Toast;

/** Dismisses the progress dialog and shows a 500 error toast. */
public final class ErrorToastTask implements Runnable {
    public final RouteLoadingDraftedOrdersCallback owner;

    public ErrorToastTask(RouteLoadingDraftedOrdersCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        // The toast is shown whether or not the dialog existed, so the user always sees the error.
        Toast.makeText(owner.activity, "500 Internal Server Error",
                Toast.LENGTH_SHORT).show();
    }
}
