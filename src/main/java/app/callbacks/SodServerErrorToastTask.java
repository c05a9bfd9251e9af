/*
 * Runs on the UI thread after the start-of-day request returns a failing status. It closes the SOD
 * activity's loading dialog when it exists and is showing, then shows a short "500 Internal Server
 * Error" toast.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

public final class SodServerErrorToastTask implements Runnable {
    public final RouteSodCallback owner;

    public SodServerErrorToastTask(RouteSodCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.activity.loadingDialog.dismiss();
        }
        Toast.makeText(this.owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
