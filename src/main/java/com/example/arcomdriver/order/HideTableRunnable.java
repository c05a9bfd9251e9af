package com.example.arcomdriver.order;

/**
 * Hides the table and shows the details layout; the inverse of ShowTableRunnable.
 */
public final class HideTableRunnable implements Runnable {
    public final PaymentCallback holder;

    public HideTableRunnable(PaymentCallback paymentCallback) {
        this.holder = paymentCallback;
    }

    @Override
    public final void run() {
        PaymentCallback paymentCallback = this.holder;
        // 8 is View.GONE and 0 is View.VISIBLE.
        paymentCallback.fragment.tableLayout.setVisibility(8);
        paymentCallback.fragment.detailsLayout.setVisibility(0);
    }
}
