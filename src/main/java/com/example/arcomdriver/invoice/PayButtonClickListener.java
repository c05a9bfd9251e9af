/*
 * Opens the payment flow for the current invoice, reading its state from static fields of
 * ActivityInvoiceDetails. When paymentId equals the fixed zero GUID string, it starts
 * Activity_InvoicePayments with the invoice id, total amount and payment method in a bundle. For
 * any other paymentId it runs FetchInvoiceDetailsRunnable instead.
 */
package com.example.arcomdriver.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.arcomdriver.payments.Activity_InvoicePayments;

public final class PayButtonClickListener implements View.OnClickListener {
    public final ActivityInvoiceDetails.InvoiceDetailsHost activity;


    public PayButtonClickListener(ActivityInvoiceDetails.InvoiceDetailsHost invoiceDetailsHost) {
        this.activity = invoiceDetailsHost;
    }
    @Override
    public final void onClick(View view) {
        // This is an exact string comparison; an upper-case variant of the same GUID would take
        // the other branch.
        if (ActivityInvoiceDetails.paymentId.equals("00000000-0000-0000-0000-000000000000")) {
            Bundle bundle = new Bundle();
            // The receiving activity must read these exact, case-sensitive keys: "InvoiceID",
            // "TotalPaymentAmt" and "paymentMethod".
            bundle.putString("InvoiceID", ActivityInvoiceDetails.invoiceId);
            bundle.putString("TotalPaymentAmt", ActivityInvoiceDetails.totalPaymentAmount);
            bundle.putString("paymentMethod", ActivityInvoiceDetails.paymentMethod);
            Intent intent = new Intent(this.activity.getActivity(), Activity_InvoicePayments.class);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } else {
            // A click handler already runs on the UI thread, and Activity.runOnUiThread executes
            // the runnable immediately when called from that thread.
            this.activity.requireActivity().runOnUiThread(new FetchInvoiceDetailsRunnable(this.activity));
        }
    }
}
