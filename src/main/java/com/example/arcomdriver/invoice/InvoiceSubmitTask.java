/*
 * Requests presale data for one order id, together with the static
 * ActivityInvoiceDetails.productNamesList. A successful response body is passed, as a
 * ShipmentJsonParser, to the given activity's UI thread. Failed calls and unsuccessful responses
 * produce no screen change.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;

import app.sync.ApiRequests;

public final class InvoiceSubmitTask implements Runnable {

        public final ActivityInvoiceDetails activity;
        public final String orderId;
        public InvoiceSubmitTask(ActivityInvoiceDetails activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void run() {
            try {
            ApiRequests.getInstance().getPresale(orderId,
                    ActivityInvoiceDetails.productNamesList, new okhttp3.Callback() {
                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // The body is read fully here, on the network callback thread, before
                            // being posted. Unlike InvoiceLoadCallback, there is no context check
                            // before posting.
                            if (response.isSuccessful()) {
                                String json = response.body().string();
                                activity.runOnUiThread(new ShipmentJsonParser(json));
                            }
                        }

                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {

                        }
                    });
            } catch (IOException e) {
                // An IOException raised while starting the request is only printed.
                e.printStackTrace();
            }
        }
    }
