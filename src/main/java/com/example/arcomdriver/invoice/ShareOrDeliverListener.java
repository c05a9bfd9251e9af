/*
 * Click listener for a dialog on the invoice screen that chooses the next screen from the screen's
 * deliverFlag, invoiceStatus and shareOption. When deliverFlag is "false", it opens invoice
 * history or the share screen; otherwise it opens the delivery screen for invoiceId.
 */
package com.example.arcomdriver.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

public final class ShareOrDeliverListener implements View.OnClickListener {
    public final Activity_CreateInvoice invoice;
    public final AlertDialog dialog;
    public final String invoiceId;

    public ShareOrDeliverListener(AlertDialog dialog, Activity_CreateInvoice invoice, String invoiceId) {
        this.invoice = invoice;
        this.dialog = dialog;
        this.invoiceId = invoiceId;
    }

    @Override
    public void onClick(View view) {

        if(invoice.deliverFlag.equals("false")) {
            // Draft status takes priority over the share option: drafts go to invoice history
            // whatever shareOption holds.
            boolean isDraft = invoice.invoiceStatus.equals("Draft");
            if (isDraft) {

                Intent intent = new Intent(invoice, Activity_InvoiceHistory.class);
                invoice.startActivity(intent);
                dialog.dismiss();

                return;
            } else if (invoice.shareOption.equals("Yes")) {

                Bundle bundle = new Bundle();
                // The share screen receives the invoice id under "InvoiceID" and a ShareFlag of
                // "3".
                bundle.putString("InvoiceID", this.invoiceId);
                bundle.putString("ShareFlag","3");


                Intent intent = new Intent(invoice, ActivityShareInvoice.class);
                intent.putExtras(bundle);

                invoice.startActivity(intent);
                dialog.dismiss();

                return;
            } else if (invoice.shareOption.equals("No")) {
                Intent intent = new Intent(invoice, Activity_InvoiceHistory.class);
                invoice.startActivity(intent);
                dialog.dismiss();

                return;
            }
            else {
                // Any other share option returns without starting a screen or dismissing the
                // dialog.
                return;
            }
        }

        // Every deliverFlag other than "false" reaches this point. The id goes under "IN_ID", and
        // this path does not dismiss the dialog.
        Bundle bundle = new Bundle();
        bundle.putString("IN_ID", this.invoiceId);

        Intent intent = new Intent(invoice, Activity_InvoiceDeliver.class);
        intent.putExtras(bundle);
        invoice.startActivity(intent);



    }
}
