/*
 * On the UI thread, shows the invoice status saved by InvoiceLoader in the details fragment's
 * invoice and payment rows. "Paid" puts a tick on both rows. Any other non-null value marks the
 * invoice generated with a tick and the payment unpaid with the loading icon. A null status
 * changes nothing.
 */
package com.example.arcomdriver.order;

import android.widget.TextView;

import com.bmobile.order.R;

public final class PaymentStatusUpdater implements Runnable {
    public final InvoiceLoader.InvoiceStatusCallback callback;

    public PaymentStatusUpdater(InvoiceLoader.InvoiceStatusCallback invoiceStatusCallback) {
        this.callback = invoiceStatusCallback;
    }

    @Override
    public void run() {

        if (ActivityOrdersDetails.invoiceSubmitStatus != null) {
            // Case-sensitive exact match: "paid" or "PAID" take the unpaid branch.
            if (ActivityOrdersDetails.invoiceSubmitStatus.equals("Paid")) {
                callback.loader.fragment.invoiceStatusIcon.setImageDrawable(callback.loader.fragment.getActivity().getResources().getDrawable(R.drawable.ic_tick));
                callback.loader.fragment.invoiceStatusText.setText("Invoice : Generated");
                callback.loader.fragment.paymentStatusIcon.setImageDrawable(callback.loader.fragment.getActivity().getResources().getDrawable(R.drawable.ic_tick));
                callback.loader.fragment.paymentStatusText.setText("Payment : Paid");


            } else {

                callback.loader.fragment.paymentStatusIcon.setImageDrawable(callback.loader.fragment.getActivity().getResources().getDrawable(R.drawable.loading_icon));
                callback.loader.fragment.paymentStatusText.setText("Payment : Unpaid");

                // The invoice row reads "Generated" in both branches; only the payment row
                // differs.
                callback.loader.fragment.invoiceStatusIcon.setImageDrawable(callback.loader.fragment.getActivity().getResources().getDrawable(R.drawable.ic_tick));
                callback.loader.fragment.invoiceStatusText.setText("Invoice : Generated");

            }
        }
    }
}
