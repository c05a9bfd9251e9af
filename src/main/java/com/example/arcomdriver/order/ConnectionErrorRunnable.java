/*
 * Swaps the invoice tab from its loading view to its content view. It reaches the fragment through
 * the InvoiceDetailsCallback it holds and must run on the UI thread.
 */
package com.example.arcomdriver.order;

import android.view.View;

/**
 * The invoice answer arrived: the invoice tab's loading view gives way to its content.
 */
public final class ConnectionErrorRunnable implements Runnable {
    public final InvoiceDetailsCallback callback;

    public ConnectionErrorRunnable(InvoiceDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loadingView.setVisibility(View.GONE);
        callback.fragment.contentView.setVisibility(View.VISIBLE);
    }
}
