/*
 * Response handler for the product history screen's request. The runnable it posts receives this
 * callback along with the body text, and reaches the screen through the activity field.
 */
package app.product.callbacks;

import com.example.arcomdriver.products.Activity_ProductHistory;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Fetches the history body off the UI thread and hands the raw text to KpiParseRunnable. Failures
 * and non-success responses are ignored.
 */
public final class ProductKpiCallback implements ResponseCallback {
    public final Activity_ProductHistory activity;

    public ProductKpiCallback(Activity_ProductHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException iOException) {
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // The body is read here because the UI-thread runnable receives only the string.
            String json = httpResponse.body.string();
            // Only the string crosses to the UI thread; the response is not used after this line.
            activity.runOnUiThread(new KpiParseRunnable(this, json));
        }
    }
}
