/*
 * Turns the result of an HTTP call into one task posted to the history screen's UI thread: a
 * successful body goes to UpdateInvoiceStatusTask, a non-successful response goes to
 * ShowExceptionRunnable, and a transport failure goes to a cache flush.
 */
package app.invoice;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import java.io.IOException;

/**
 * Routes an invoice-history HTTP result to the UI thread; parsing and toasts must run there.
 */
public final class InvoiceStatusUpdateCallback implements ResponseCallback {
    public final Activity_InvoiceHistory history;
    public final String requestTag;
    public final String requestValue;

    public InvoiceStatusUpdateCallback(Activity_InvoiceHistory activity, String tag, String value) {
        this.history = activity;
        this.requestTag = tag;
        this.requestValue = value;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Runnable task;
        if (response.isSuccessful()) {
            // The body is read here on the callback thread, so the UI task gets a plain string.
            String body = response.body.string();
            task = new UpdateInvoiceStatusTask(this, body);
        } else {
            // The response is handed over unread, so its body is left for that task.
            task = new ShowExceptionRunnable(this, response);
        }
        // Exactly one task is posted per response, and onResponse itself touches no views.
        this.history.runOnUiThread(task);
    }

    @Override
    public final void onFailure(IOException exception) {
        // On transport failure only the cache flush runs; no message is shown to the user.
        FlushCacheTask task = new FlushCacheTask();
        this.history.runOnUiThread(task);
    }
}
