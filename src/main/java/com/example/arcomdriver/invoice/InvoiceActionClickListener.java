/*
 * Handles the action button in the dialog shown after an invoice is saved. When deliverInvoice is
 * "false", a draft invoice opens the invoice history. Otherwise the shareInvoice setting chooses
 * the share screen ("Yes") or the history ("No"), and the dialog is then dismissed. Any other
 * deliverInvoice value opens the delivery screen with the invoice id.
 */
package com.example.arcomdriver.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

public final class InvoiceActionClickListener implements View.OnClickListener {

    public final Activity_GenerateInvoice activity;
    public final AlertDialog dialog;
    public final String invoiceId;

    public InvoiceActionClickListener(AlertDialog alertDialogVar, Activity_GenerateInvoice activity,
            String invoiceId) {
        this.activity = activity;
        this.dialog = alertDialogVar;
        this.invoiceId = invoiceId;
    }

    @Override
    public final void onClick(View view) {
        Activity_GenerateInvoice activity = this.activity;
        // Exact, case-sensitive string matches; a null deliverInvoice, invoiceStatus or
        // shareInvoice throws here instead of choosing a branch.
        if (activity.deliverInvoice.equals("false")) {
            Intent intent;
            if (activity.invoiceStatus.equals("Draft")) {
                intent = new Intent(activity, Activity_InvoiceHistory.class);
                activity.startActivity(intent);
            } else if (activity.shareInvoice.equals("Yes")) {
                Bundle bundle = new Bundle();
                bundle.putString("InvoiceID", invoiceId);
                bundle.putString("ShareFlag", "3");
                intent = new Intent(activity, ActivityShareInvoice.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (activity.shareInvoice.equals("No")) {
                intent = new Intent(activity, Activity_InvoiceHistory.class);
                activity.startActivity(intent);
            } else {
                // With a shareInvoice value other than "Yes" or "No", the click does nothing and
                // the dialog stays open.
                return;
            }
            dialog.dismiss();
            return;
        }

        // The delivery screen is started without dismissing the dialog.
        Bundle bundle = new Bundle();
        bundle.putString("IN_ID", invoiceId);
        Intent intent = new Intent(activity, Activity_InvoiceDeliver.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
