/*
 * Moves the invoice data reply to the UI thread without parsing anything on the calling thread. On
 * success the body text goes to TaxCodeLoadTask together with this callback. Any other status
 * posts InternalErrorToastTask, and a transport failure posts HideLoadingRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;
import com.example.arcomdriver.route.TaxCodeLoadTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the HTTP response for invoice data.
 * Delegates to {@link TaxCodeLoadTask} on success,
 * or {@link InternalErrorToastTask} on an unsuccessful response.
 */
public final class CreateInvoiceTaxCodeCallback implements ResponseCallback {
    /**
     * Screen whose runOnUiThread receives every outcome of this callback.
     */
    public final Activity_CreateInvoiceRoute route;

    public CreateInvoiceTaxCodeCallback(Activity_CreateInvoiceRoute route) {
        this.route = route;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // Read before posting, so the task receives the text rather than the response.
            String responseBody = response.body.string();
            // The body is read once, then parsed on the UI thread.
            route.runOnUiThread(new TaxCodeLoadTask(this, responseBody));
        } else {
            // Any status that is not successful is shown as a 500 error.
            route.runOnUiThread(new InternalErrorToastTask(this));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        // A transport failure only hides the loader, with no message.
        route.runOnUiThread(new HideLoadingRunnable());
    }
}
