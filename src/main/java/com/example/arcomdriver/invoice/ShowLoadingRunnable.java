/*
 * Makes the given invoice details fragment's loading view visible when run; it changes a view, so
 * it must run on the UI thread.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowLoadingRunnable implements Runnable {
    public final ActivityInvoiceDetails.InvoiceDetailsFragment details;

    public ShowLoadingRunnable(ActivityInvoiceDetails.InvoiceDetailsFragment details) {
        this.details = details;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        details.loadingView.setVisibility(View.VISIBLE);
    }
}
