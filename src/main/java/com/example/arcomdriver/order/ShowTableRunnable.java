/*
 * Switches the payment fragment held by a payment callback from its details layout to its table
 * layout, reversing HideTableRunnable.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class ShowTableRunnable implements Runnable {
    public final PaymentCallback holder;

    public ShowTableRunnable(PaymentCallback paymentCallback) {
        this.holder = paymentCallback;
    }

    @Override
    public final void run() {
        PaymentCallback paymentCallback = this.holder;
        paymentCallback.fragment.detailsLayout.setVisibility(View.GONE);
        paymentCallback.fragment.tableLayout.setVisibility(View.VISIBLE);
    }
}
