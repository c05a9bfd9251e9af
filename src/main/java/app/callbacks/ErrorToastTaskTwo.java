/*
 * Runnable that closes the loading dialog of the new location holder's activity when it is
 * showing, then shows a short 500 error toast.
 */
package app.callbacks;

import android.widget.Toast;

/**
 * Dismisses the progress dialog and shows a 500 error toast.
 */
public final class ErrorToastTaskTwo implements Runnable {
    public final RouteLoadNewLocationHolder owner;

    public ErrorToastTaskTwo(RouteLoadNewLocationHolder owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.loadingDialog != null && this.owner.activity.loadingDialog.isShowing()) {
            this.owner.activity.loadingDialog.dismiss();
        }
        // The toast does not depend on the dialog check, so it appears even if no loading dialog
        // was open.
        Toast.makeText(owner.activity, "500 Internal Server Error",
                Toast.LENGTH_SHORT).show();
    }
}
