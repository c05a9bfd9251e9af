package com.example.arcomdriver.order;

/**
 * Shows the table and hides the details layout; the inverse of HideTableRunnable.
 */
public final class ShowTableRunnable implements Runnable {
    public final PaymentCallback holder;

    public ShowTableRunnable(PaymentCallback paymentCallback) {
        this.holder = paymentCallback;
    }

    @Override
    public final void run() {
        PaymentCallback paymentCallback = this.holder;
        // 8 is View.GONE and 0 is View.VISIBLE.
        paymentCallback.fragment.detailsLayout.setVisibility(8);
        paymentCallback.fragment.tableLayout.setVisibility(0);
    }
}
