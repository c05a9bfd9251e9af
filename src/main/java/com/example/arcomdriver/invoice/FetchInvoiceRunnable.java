package com.example.arcomdriver.invoice;

import java.io.IOException;

import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Loads the order the invoice is generated from (the presale of the activity's order id) with its
 * token, with a progress dialog showing.
 */
public final class FetchInvoiceRunnable implements Runnable {

    public final Activity_GenerateInvoice activity;

    public FetchInvoiceRunnable(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = this.activity;
        // The dialog is shown before the request, so whoever receives the response must dismiss
        // it.
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests instance = ApiRequests.getInstance();
            String token = activity.token;
            String paymentId = activity.paymentId;
            FetchInvoiceCallback callback = new FetchInvoiceCallback(this);
            instance.getPresale(activity.orderId, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }
}
