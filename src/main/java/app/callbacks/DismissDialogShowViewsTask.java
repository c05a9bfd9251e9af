/*
 * Dismisses the history screen's progress dialog when it exists and is showing, then makes both
 * contentLayout and emptyLayout visible. The null check lets it run before the dialog was ever
 * created.
 */
package app.callbacks;

import android.view.View;

public final class DismissDialogShowViewsTask implements Runnable {
    public final RouteHistoryListCallback holder;

    public DismissDialogShowViewsTask(RouteHistoryListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if ((holder.history.progressDialog != null)
                && holder.history.progressDialog.isShowing()) {
            holder.history.progressDialog.dismiss();
        }

        holder.history.contentLayout.setVisibility(View.VISIBLE);
        holder.history.emptyLayout.setVisibility(View.VISIBLE);
    }
}
