/*
 * Runnable that reaches through the fetcher to its fragment and sets the loading view to GONE, so
 * the view also gives up its layout space.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

/**
 * Hides the notes tab's loading view once the notes have come back.
 */
public final class HideLoadingRunnable implements Runnable {
    public final FetchInvoiceEventsRunnable fetcher;

    public HideLoadingRunnable(FetchInvoiceEventsRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void run() {
        fetcher.fragment.loadingView.setVisibility(View.GONE);
    }
}
