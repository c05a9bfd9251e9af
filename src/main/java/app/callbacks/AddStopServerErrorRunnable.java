/*
 * Closes the add-stop activity's loading dialog when it exists and is showing, then shows a short
 * "500 Internal Server Error" toast on that activity. The activity is reached through the
 * AddStopCustomersCallback the runnable was built with.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

public final class AddStopServerErrorRunnable implements Runnable {
    public final AddStopCustomersCallback owner;

    public AddStopServerErrorRunnable(AddStopCustomersCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        AddStopCustomersCallback callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
