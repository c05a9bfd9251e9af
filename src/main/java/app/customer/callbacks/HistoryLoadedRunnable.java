/*
 * Posted to the UI thread after the history rows are queued, it reaches the activity through the
 * callback it holds to refresh the adapter and close the dialog.
 */
package app.customer.callbacks;

/**
 * Final step of history loading: redraws the list and closes the loading dialog.
 */
public final class HistoryLoadedRunnable implements Runnable {

    public final CustomerHistoryCallback holder;

    public HistoryLoadedRunnable(CustomerHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Queued after every row runnable, so the redraw sees the full list.
        holder.activity.adapter.notifyDataSetChanged();
        // Checking for null and showing lets this run when no dialog was created or it is already
        // closed.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
