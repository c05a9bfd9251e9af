package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Posts the fulfillment result to the UI thread only when the call succeeds.
 */
public final class FulfillmentResponseHandler implements ResponseCallback {

    public final Activity_CreateInvoiceRoute route;

    public FulfillmentResponseHandler(Activity_CreateInvoiceRoute route) {
        this.route = route;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // Non-success statuses are dropped without any message to the user.
        if (response.isSuccessful()) {
            String fullfillmentResponse = response.body.string();
            FulfillmentResultRunnable task = new FulfillmentResultRunnable(this, fullfillmentResponse);
            this.route.runOnUiThread(task);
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
