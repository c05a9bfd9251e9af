/*
 * Hides the shared order link view. The fifth invoice tab is then shown only when the static
 * invoice status is not Write off, Cancelled or Void and the order id equals the all-zero literal;
 * in every other case the tab is hidden.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import app.signin.BaseActivity;

public final class OrderIdVisibilityTask implements Runnable {
    public final String orderId;

    @Override
    public final void run() {
        BaseActivity.orderLinkView.setVisibility(View.GONE);

        if(!ActivityInvoiceDetails.invoiceStatus.equals("Write off") &&
                !ActivityInvoiceDetails.invoiceStatus.equals("Cancelled") &&
                !ActivityInvoiceDetails.invoiceStatus.equals("Void") &&
                this.orderId.equals("00000000-0000-0000-0000-000000000000")) {
            ActivityInvoiceDetails.tabLayout.getTabAt(4).view.setVisibility(View.VISIBLE);
            return;
        }
        ActivityInvoiceDetails.tabLayout.getTabAt(4).view.setVisibility(View.GONE);
    }

    public OrderIdVisibilityTask(String orderId) {
        this.orderId = orderId;
    }
}
