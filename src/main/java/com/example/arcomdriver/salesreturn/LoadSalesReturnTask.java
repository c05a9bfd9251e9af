package com.example.arcomdriver.salesreturn;

import java.io.IOException;

import app.sync.ApiRequests;

/**
 * Shows the progress dialog, then requests the invoice for activity.invoiceId. Hiding the dialog
 * is left to the response path, unless the request fails to start.
 */
public final class LoadSalesReturnTask implements Runnable {
    public final Activity_CreateSalesReturn activity;

    public LoadSalesReturnTask(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.show();
        try {
            ApiRequests.getInstance().getInvoice(activity.str_InvoiceId, Activity_CreateSalesReturn.authToken, new InvoiceFetchCallback(LoadSalesReturnTask.this));
        } catch (IOException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }
}
