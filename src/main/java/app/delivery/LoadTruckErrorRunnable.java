/*
 * Posted by LoadTruckItemsCallback for an unsuccessful status; closes the activity's loadingDialog
 * if present and showing, then shows a short toast.
 */
package app.delivery;

import android.app.Dialog;
import android.widget.Toast;

public final class LoadTruckErrorRunnable implements Runnable {
    public final LoadTruckItemsCallback owner;

    public LoadTruckErrorRunnable(LoadTruckItemsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = owner.activity.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                owner.activity.loadingDialog.dismiss();
            }
        }

        // The text is fixed, so any non-success status, 404 included, shows this same message.
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
