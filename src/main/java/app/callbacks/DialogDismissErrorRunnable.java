/*
 * Closes the add-stop screen's loading dialog if it exists and is showing, then shows a short
 * server-error toast. WarehouseListCallback posts it for a non-success response or a warehouse
 * list it cannot parse.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

public final class DialogDismissErrorRunnable implements Runnable {

    public final WarehouseListCallback owner;

    public DialogDismissErrorRunnable(WarehouseListCallback warehouseListCallback) {
        this.owner = warehouseListCallback;
    }

    @Override
    public final void run() {
        Activity_AddStopPlanningBK activity = this.owner.activity;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.activity.loadingDialog.dismiss();
        }
        Toast.makeText(this.owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
