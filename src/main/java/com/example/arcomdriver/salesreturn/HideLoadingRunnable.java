/*
 * Removes both loading indicators of the sales history screen. It hides progressView, then
 * dismisses progressDialog only if it exists and is still showing.
 */
package com.example.arcomdriver.salesreturn;

public final class HideLoadingRunnable implements Runnable {
    public final ActivitySalesHistory.HistoryHolder holder;

    public HideLoadingRunnable(ActivitySalesHistory.HistoryHolder history) {
        this.holder = history;
    }

    @Override
    public void run() {
        // progressView is used without a null check, unlike progressDialog below.
        holder.activity.progressView.hide();

        if (holder.activity.progressDialog != null) {
            if (holder.activity.progressDialog.isShowing()) {
                holder.activity.progressDialog.dismiss();
            }
        }
    }
}
