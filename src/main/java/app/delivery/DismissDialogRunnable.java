/*
 * Closes the loading dialog of the holder's activity, and only if that dialog exists and is still
 * showing, so a repeat run does nothing.
 */
package app.delivery;

/***
 * 隐藏对话框
 * */
public final class DismissDialogRunnable implements Runnable {
    public final WarehouseCallback holder;

    public DismissDialogRunnable(WarehouseCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        WarehouseCallback holder = this.holder;
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
