/*
 * Makes the timeline fragment's emptyView visible. The fetch callback posts it to the UI thread
 * when the response's data array is empty, after the post that clears the list.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowHistoryProgressRunnable implements Runnable {


    public final FetchHistoryRunnable.HistoryFetchCallback callback;

    public ShowHistoryProgressRunnable(FetchHistoryRunnable.HistoryFetchCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        callback.fetchHistoryRunnable.details.emptyView.setVisibility(View.VISIBLE);
    }
}
