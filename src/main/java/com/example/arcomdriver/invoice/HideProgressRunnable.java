package com.example.arcomdriver.invoice;

import android.view.View;

// Hides the progress view on the UI thread
public final class HideProgressRunnable implements Runnable {

    public final PaymentSummaryCallback callback;

    /**
     * Constructor to initialize HideProgressRunnable.
     *
     * param callback Instance of PaymentSummaryCallback to access the owning fragment
     */
    public HideProgressRunnable(PaymentSummaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reaches the progress view through the callback's owner, so it relies on that owner still
        // holding its view.
        callback.owner.progressView.setVisibility(View.GONE);
    }
}
