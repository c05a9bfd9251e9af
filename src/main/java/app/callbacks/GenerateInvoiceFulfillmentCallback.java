/*
 * Handles the response to the fulfillment request on the generate-invoice route screen. A success
 * passes the body text to OpenRoute360Runnable, which runs on the UI thread. A failing status or a
 * transport failure both show the same retry toast.
 */
package app.callbacks;

import android.widget.Toast;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;

import java.io.IOException;

public final class GenerateInvoiceFulfillmentCallback implements ResponseCallback {
    public final Activity_GenerateInvoiceRoute activity;

    public GenerateInvoiceFulfillmentCallback(Activity_GenerateInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // A non-success status is told to the user on the UI thread, as a failure is.
        if (response.isSuccessful()) {
            // The body is read here on the callback thread, so the UI-thread runnable receives a
            // finished string and does no network reads.
            String jsonString = response.body.string();
            OpenRoute360Runnable openRoute360Runnable = new OpenRoute360Runnable(this, jsonString);
            this.activity.runOnUiThread(openRoute360Runnable);
        } else {
            activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // An IOException, such as a lost connection, gets the same toast as a failing status; the
        // exception itself is not shown or logged.
        activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
    }
}
