/*
 * Makes the sales history screen's progressView visible. HideLoadingRunnable hides it again and
 * also dismisses progressDialog.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

public final class ShowLoadingRunnable implements Runnable {
    public final ActivitySalesHistory.HistoryHolder holder;

    public ShowLoadingRunnable(ActivitySalesHistory.HistoryHolder history) {
        this.holder = history;
    }

    @Override
    public void run() {
        holder.activity.progressView.setVisibility(View.VISIBLE);
    }
}
