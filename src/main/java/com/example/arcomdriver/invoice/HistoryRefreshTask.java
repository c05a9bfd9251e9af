/*
 * Finishes an invoice history reload: it hides the loading view, refreshes the list adapter and
 * closes the loading dialog if it is showing. It then posts HistoryUiRefreshRunnable to the UI
 * thread to rewrite the count labels.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class HistoryRefreshTask implements Runnable {

    public final Activity_InvoiceHistory history;

    public HistoryRefreshTask(Activity_InvoiceHistory history) {
        this.history = history;
    }

    @Override
    public final void run() {
        history.loadingView.setVisibility(View.GONE);

        history.listAdapter.refresh();

        // Dismiss dialog if showing
        if (history.loadingDialog != null && history.loadingDialog.isShowing()) {
            history.loadingDialog.dismiss();
        }

        // Run UI refresh on main thread
        history.runOnUiThread(new HistoryUiRefreshRunnable(this));
    }
}
