/*
 * Closes the loading dialog of the WarehouseListResponseHandler's activity, but only when that
 * dialog is non-null and currently showing. Running it twice, or before the dialog exists,
 * therefore has no effect.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissProgressRunnable implements Runnable {
    public final WarehouseListResponseHandler owner;

    public DismissProgressRunnable(WarehouseListResponseHandler warehouseListResponseHandler) {
        this.owner = warehouseListResponseHandler;
    }

    @Override
    public final void run() {
        WarehouseListResponseHandler warehouseListResponseHandler = this.owner;
        Dialog dialog = warehouseListResponseHandler.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            warehouseListResponseHandler.activity.loadingDialog.dismiss();
        }
    }
}
