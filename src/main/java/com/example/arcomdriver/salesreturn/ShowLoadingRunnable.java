package com.example.arcomdriver.salesreturn;

import android.view.View;

/**
 * Posted to the UI thread to show the history loading view.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final HistoryHolder holder;

    public ShowLoadingRunnable(HistoryHolder history) {
        this.holder = history;
    }

    @Override
    public void run() {
        holder.owner.loadingView.setVisibility(View.VISIBLE);
    }
}
