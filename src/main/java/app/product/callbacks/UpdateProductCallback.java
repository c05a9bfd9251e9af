/*
 * Handles the result of the update-product request by posting work to the activity's UI thread.
 * Success posts ProductUpdateRunnable with the body text, a non-success status posts
 * UpdateProductErrorRunnable with the response, and a transport failure posts
 * DismissProgressRunnable.
 */
package app.product.callbacks;

import com.example.arcomdriver.products.Activity_UpdateProduct;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class UpdateProductCallback implements ResponseCallback {
    public final Activity_UpdateProduct activity;

    public UpdateProductCallback(Activity_UpdateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final IOException iOException) {
        final Activity_UpdateProduct activity = this.activity;
        activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override
    public void onResponse(final HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // The body is read into a string before posting, and the return stops the error
            // runnable from also being posted.
            activity.runOnUiThread(new ProductUpdateRunnable(this, httpResponse.body.string()));
            return;
        }
        // The body is left to UpdateProductErrorRunnable, which reads it when made here.
        activity.runOnUiThread(new UpdateProductErrorRunnable(this, httpResponse));
    }
}
