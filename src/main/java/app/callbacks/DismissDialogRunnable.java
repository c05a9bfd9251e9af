/*
 * Dismisses the loading dialog of the callback's activity, and does nothing when the dialog was
 * never created or is already hidden.
 */
package app.callbacks;

public final class DismissDialogRunnable implements Runnable {
    public final RouteUnloadingCallback holder;

    public DismissDialogRunnable(RouteUnloadingCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null) {
            if (holder.activity.loadingDialog.isShowing()) {
                holder.activity.loadingDialog.dismiss();
            }
        }
    }
}
