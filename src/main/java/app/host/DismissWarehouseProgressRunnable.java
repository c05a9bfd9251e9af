/*
 * Closes the activity's loading dialog as soon as a successful warehouse-list response arrives.
 */
package app.host;

public final class DismissWarehouseProgressRunnable implements Runnable {
    public final WarehouseListCallback holder;
    public DismissWarehouseProgressRunnable(WarehouseListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
