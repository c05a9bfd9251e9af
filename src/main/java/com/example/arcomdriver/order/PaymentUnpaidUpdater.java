/*
 * Runs on the UI thread after a non-success invoice response. It sets both status rows to the
 * loading icon, with payment shown as Unpaid and the invoice as Not Generated. It never reads the
 * stored invoice status.
 */
package com.example.arcomdriver.order;

import com.bmobile.order.R;

public final class PaymentUnpaidUpdater implements Runnable {
    public final InvoiceLoader.InvoiceStatusCallback owner;

    public PaymentUnpaidUpdater(InvoiceLoader.InvoiceStatusCallback invoiceStatusCallback) {
        this.owner = invoiceStatusCallback;
    }

    @Override
    public void run() {
        ActivityOrdersDetails.OrderDetailsFragment fragment = owner.loader.fragment;

        fragment.paymentStatusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.loading_icon));
        owner.loader.fragment.paymentStatusText.setText("Payment : Unpaid");
        // This is the same fragment object as the local fragment above.
        ActivityOrdersDetails.OrderDetailsFragment orderDetailsFragment = owner.loader.fragment;

        orderDetailsFragment.invoiceStatusIcon.setImageDrawable(orderDetailsFragment.getActivity().getResources().getDrawable(R.drawable.loading_icon));
        owner.loader.fragment.invoiceStatusText.setText("Invoice : Not Generated");
    }
}
