/*
 * Dismisses the history screen's progress dialog when it exists and is showing; unlike
 * DismissDialogShowViewsTask, it changes no layout visibility.
 */
package app.callbacks;

public final class DismissZDialogTask implements Runnable {
    public final RouteHistoryListCallback holder;

    public DismissZDialogTask(RouteHistoryListCallback holder) {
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
