/*
 * Receives an invoice request reply for the generate invoice screen. A successful body is printed
 * and handed to CreateInvoiceResponseRunnable on the UI thread. An unsuccessful reply is ignored,
 * and a network failure posts a NoOpRunnable.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class InvoiceFetchCallback implements ResponseCallback {
    public final Activity_GenerateInvoice activity;

    public InvoiceFetchCallback(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            System.out.println("res--" + responseBody.toString());
            CreateInvoiceResponseRunnable runnable = new CreateInvoiceResponseRunnable(this, responseBody);
            this.activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(IOException error) {
        NoOpRunnable noopRunnable = new NoOpRunnable();
        this.activity.runOnUiThread(noopRunnable);
    }
}
