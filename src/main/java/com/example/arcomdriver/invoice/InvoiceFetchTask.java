/*
 * Requests an invoice from the given URL using the activity's static access token. On a successful
 * response, the callback reads the body and hands it to DeliveryStatusUpdater, which runs on the
 * UI thread through the activity.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;

import app.sync.ApiRequests;

public final class InvoiceFetchTask implements Runnable {
    public final String url;
    public final ActivityInvoiceDetails activity;

    @Override
    public final void run() {
        try {
            ApiRequests instance = ApiRequests.getInstance();
            // An IOException thrown by this call itself is printed and the task ends.
            instance.getInvoice(this.url, ActivityInvoiceDetails.accessToken, new OrderDetailsHolder(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public InvoiceFetchTask(ActivityInvoiceDetails activityInvoiceDetails, String url) {
        this.activity = activityInvoiceDetails;
        this.url = url;
    }

    /** Hands a successful response body to {@link DeliveryStatusUpdater} on the UI thread. */
    public static final class OrderDetailsHolder implements okhttp3.Callback {
        public final InvoiceFetchTask fetchTask;

        public OrderDetailsHolder(InvoiceFetchTask fetchTask) {
            this.fetchTask = fetchTask;
        }

        @Override
        public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // isSuccessful covers status codes 200 to 299, and any other response posts nothing.
            if (response.isSuccessful()) {
                // string() reads the whole body once, here, so only the text crosses over to the
                // UI thread.
                String body = response.body().string();
                this.fetchTask.activity.runOnUiThread(new DeliveryStatusUpdater(this, body));
            }
        }

        @Override
        public final void onFailure(okhttp3.Call call, IOException e) {
        }
    }
}
