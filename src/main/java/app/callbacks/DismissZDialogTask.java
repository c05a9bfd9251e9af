package app.callbacks;

/**
 * UI task that dismisses the history progress dialog when it exists and is showing.
 */
public final class DismissZDialogTask implements Runnable {
    public final RouteHistoryResponseCallback2 holder;

    public DismissZDialogTask(RouteHistoryResponseCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if ((holder.history.progressDialog != null)
                && holder.history.progressDialog.isShowing()) {
            holder.history.progressDialog.dismiss();
        }
    }
}
