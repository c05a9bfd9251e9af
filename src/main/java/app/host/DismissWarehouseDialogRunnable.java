/*
 * Closes the activity's loading dialog after the warehouse request fails with an IOException.
 */
package app.host;

public final class DismissWarehouseDialogRunnable implements Runnable {
    public final WarehouseListCallback holder;
    public DismissWarehouseDialogRunnable(WarehouseListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
