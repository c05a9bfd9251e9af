/*
 * Starts the authenticated invoice request for the shared aggregateId and token. The
 * InvoiceDetailsCallback it is given reaches the host fragment through this task when the reply
 * arrives.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;

import app.sync.ApiRequests;

public final class FetchInvoiceDetailsTask implements Runnable {
    @Override
    public void run() {
        try {
            ApiRequests.getInstance().getInvoice(ActivityInvoiceDetails.aggregateId, ActivityInvoiceDetails.token, new InvoiceDetailsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final ActivityInvoiceDetails.DeliveryDetailsFragment host;

    public FetchInvoiceDetailsTask(ActivityInvoiceDetails.DeliveryDetailsFragment host) {
        this.host = host;
    }
}
