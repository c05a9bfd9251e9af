/*
 * Shows the details fragment's empty view on the main thread; FetchInvoiceEventsRunnable posts it
 * when the event log comes back with no entries.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowEmptyViewRunnable implements Runnable {
    public final FetchInvoiceEventsRunnable fetcher;

    public ShowEmptyViewRunnable(FetchInvoiceEventsRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        fetcher.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
