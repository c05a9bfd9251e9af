package app.callbacks;

/**
 * Closes the form dialog only when it exists and is showing.
 */
public final class DismissFormDialogRunnable implements Runnable {
    public final RouteLoadingCallback2 holder;

    public DismissFormDialogRunnable(RouteLoadingCallback2 callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        if (holder.activity.formDialog != null) {
            if (holder.activity.formDialog.isShowing()) {
                holder.activity.formDialog.dismiss();
            }
        }
    }
}
