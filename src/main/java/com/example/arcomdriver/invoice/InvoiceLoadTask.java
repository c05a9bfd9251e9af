/*
 * Fetches one invoice from the server on the thread that calls run. The static
 * ActivityInvoiceDetails.invoiceId and productNamesList are passed to ApiRequests.
 * InvoiceLoadCallback reads a successful response body and posts it, as a DeliveryUpdateTask, to
 * the UI thread of the holder's activity.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;

import app.sync.ApiRequests;

public final class InvoiceLoadTask implements Runnable {
    public final ActivityInvoiceDetails.InvoiceDetailsHolder holder;

     public InvoiceLoadTask(ActivityInvoiceDetails.InvoiceDetailsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // An IOException thrown while starting the request is only printed, so nothing on
            // screen changes.
            ApiRequests.getInstance().getInvoice(ActivityInvoiceDetails.invoiceId, ActivityInvoiceDetails.productNamesList,
                    new InvoiceLoadCallback(InvoiceLoadTask.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final class InvoiceLoadCallback implements okhttp3.Callback {
        public final InvoiceLoadTask loadTask;
        public InvoiceLoadCallback(InvoiceLoadTask loadTask) {
            this.loadTask = loadTask;
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            if (response.isSuccessful()) {
                String json = response.body().string();
                // The task is posted only while the holder still returns a context. A response
                // that arrives after that is dropped.
                if (loadTask.holder.getContext() != null) {
                    loadTask.holder.getActivity().runOnUiThread(new DeliveryUpdateTask(InvoiceLoadCallback.this, json));
                }
            }
        }

        /**
         * Failed calls leave the screen as it is, and so do unsuccessful responses, which are
         * never read.
         */
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {

        }
    }

}
