package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Posts the fulfillment result to the UI thread when the call succeeds; otherwise tells the user.
 */
public final class FulfillmentResponseHandler implements ResponseCallback {

    public final Activity_CreateInvoiceRoute route;

    public FulfillmentResponseHandler(Activity_CreateInvoiceRoute route) {
        this.route = route;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // A non-success status is told to the user on the UI thread, as a failure is.
        if (response.isSuccessful()) {
            String fullfillmentResponse = response.body.string();
            FulfillmentResultRunnable task = new FulfillmentResultRunnable(this, fullfillmentResponse);
            this.route.runOnUiThread(task);
        } else {
            route.runOnUiThread(() -> Toast.makeText(route, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * A network failure is told to the user on the UI thread.
     */
    @Override
    public final void onFailure(IOException e) {
        route.runOnUiThread(() -> Toast.makeText(route, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
    }

}
