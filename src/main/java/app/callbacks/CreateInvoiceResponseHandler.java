/*
 * Passes a create-invoice HTTP result to the invoice route activity's UI thread. A success posts
 * InvoiceStatusUpdateTask with the body text. A non-success status posts ErrorCodeToastTask with
 * the whole response. A network failure posts a NoOpRunnable. The invoice id stays on this handler
 * for those tasks.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class CreateInvoiceResponseHandler implements ResponseCallback {

    public final Activity_CreateInvoiceRoute route;
    public final String invoiceId;

    public CreateInvoiceResponseHandler(Activity_CreateInvoiceRoute route, String invoiceId) {
        this.route = route;
        this.invoiceId = invoiceId;

    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity_CreateInvoiceRoute r = this.route;
        Runnable task;
        if (response.isSuccessful()) {
            String responseContent = response.body.string();
            task = new InvoiceStatusUpdateTask(this, responseContent);
        } else {
            // The error task gets the response object rather than a body string, because no body
            // is read on this path.
            task = new ErrorCodeToastTask(this, response);
        }
        r.runOnUiThread(task);
    }

    @Override
    public final void onFailure(IOException e) {
        NoOpRunnable task = new NoOpRunnable();
        this.route.runOnUiThread(task);
    }

}
