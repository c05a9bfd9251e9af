/*
 * Fetches one presale order by id and, on a successful reply, hands the body to
 * OrderShipmentUpdater on the details activity's UI thread. Unsuccessful replies and network
 * failures are ignored, so the static shipment fields keep their previous values.
 */
package com.example.arcomdriver.order;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

import java.io.IOException;
import java.io.PrintStream;

public final class OrderIdFetchRunnable implements Runnable {
    public final ActivityOrdersDetails details;
    public final String orderId;

    public OrderIdFetchRunnable(ActivityOrdersDetails details, String orderId) {
        this.details = details;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        PrintStream out = System.out;
        // The log prints the static ActivityOrdersDetails.orderId, while the request below uses
        // the id passed to this runnable.
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("OrderId--"), ActivityOrdersDetails.orderId, out);
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            String id = this.orderId;
            String token = ActivityOrdersDetails.authToken;
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public final void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        String body = response.body.string();
                        OrderIdFetchRunnable.this.details.runOnUiThread(new OrderShipmentUpdater(body));
                    }
                }

                @Override
                public final void onFailure(IOException e) {
                }
            };
            apiRequests.getClass();
            ApiRequests.getPresale(id, token, callback);
        } catch (IOException e) {
            // An IOException thrown while starting the request is only printed.
            e.printStackTrace();
        }
    }
}
