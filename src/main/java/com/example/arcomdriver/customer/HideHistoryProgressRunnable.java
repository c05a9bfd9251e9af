/*
 * Hides the timeline fragment's emptyView. The fetch callback posts it to the UI thread as soon as
 * a response reports success, before the body is read or parsed.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideHistoryProgressRunnable implements Runnable {

    public final FetchHistoryRunnable.HistoryFetchCallback callback;

    public HideHistoryProgressRunnable(FetchHistoryRunnable.HistoryFetchCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        callback.fetchHistoryRunnable.details.emptyView.setVisibility(View.GONE);
    }
}
