/*
 * Switches the payment fragment held by a payment callback from its table layout to its details
 * layout. ShowTableRunnable does the reverse.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class HideTableRunnable implements Runnable {
    public final PaymentCallback holder;

    public HideTableRunnable(PaymentCallback paymentCallback) {
        this.holder = paymentCallback;
    }

    @Override
    public final void run() {
        PaymentCallback paymentCallback = this.holder;
        paymentCallback.fragment.tableLayout.setVisibility(View.GONE);
        paymentCallback.fragment.detailsLayout.setVisibility(View.VISIBLE);
    }
}
