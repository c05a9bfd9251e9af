/*
 * Requests the presale order for the activity's selectedOrderId and userToken through ApiRequests,
 * and handles the answer in the inner RouteFetchCallback. On a successful HTTP reply the body is
 * read and handed to an OrderDetailsAltQueryRunnable posted on the activity's UI thread.
 */
package com.example.arcomdriver.route;

import app.callbacks.InvoiceRouteCallback;
import app.sync.ApiRequests;

import java.io.IOException;

public final class RouteFetchTask implements Runnable {
    public final InvoiceRouteCallback activityHolder;

    public RouteFetchTask(InvoiceRouteCallback callback) {
        this.activityHolder = callback;
    }

    @Override
    public void run() {
        InvoiceRouteCallback callback = activityHolder;
        try {
            ApiRequests.getInstance().getPresale(callback.activity.selectedOrderId, callback.activity.userToken,  new RouteFetchCallback());
        } catch (IOException e) {
            // An IOException while starting the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Answer of the order details: OrderDetailsAltQueryRunnable rebuilds the lines.
     */
    public final class RouteFetchCallback implements okhttp3.Callback {
        /**
         * outer gives code holding this callback a path back to the enclosing task.
         */
        public final RouteFetchTask outer = RouteFetchTask.this;

    /**
     * A network failure is ignored, with no message and no retry.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A reply outside the 200 to 299 range is dropped without any message.
        if (response.isSuccessful()) {
            // The body is read into a string before posting, since an OkHttp body can be consumed
            // only once.
            String responseBody = response.body().string();
            activityHolder.activity.runOnUiThread(new OrderDetailsAltQueryRunnable(this, responseBody));
        }
    }
    }
}
