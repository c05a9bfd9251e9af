package app.callbacks;

/**
 * Closes the loading dialog only when it exists and is showing.
 */
public final class DismissFormDialogRunnable implements Runnable {
    public final RouteLoadingWmsProductsCallback holder;

    public DismissFormDialogRunnable(RouteLoadingWmsProductsCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        if (holder.activity.dialogMode != null) {
            if (holder.activity.dialogMode.isShowing()) {
                holder.activity.dialogMode.dismiss();
            }
        }
    }
}
