/*
 * Closes the loading dialog of the warehouse-list handler's activity, but only when it exists and
 * is showing, so a missing dialog does no harm.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissRouteDialogTask implements Runnable {
    public final WarehouseListResponseHandler owner;

    public DismissRouteDialogTask(WarehouseListResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.activity.loadingDialog.dismiss();
        }
    }
}
