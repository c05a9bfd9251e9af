package app.order.sync;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import java.io.IOException;

/**
 * The Class ConfirmDetailsCallback.
 */
public final class ConfirmDetailsCallback implements okhttp3.Callback {
    /** The details. */
    public final ActivityOrdersDetails details;
    /** The order id. */
    public final String orderId;

    /**
     * Instantiates a new confirm details callback.
     *
     * @param details the details
     * @param orderId the order id
     */
    public ConfirmDetailsCallback(ActivityOrdersDetails details, String orderId) {
        this.details = details;
        this.orderId = orderId;
    }

    /**
     * Posts result to main thread.
     *
     * @param response the response
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A response that is not successful is closed and only hides the loader.
        if (response.isSuccessful()) {
            final String json = response.body().string();
            ConfirmDetailsResultTask task = new ConfirmDetailsResultTask(this, json);
            details.runOnUiThread(task);
        } else {
            response.close();
            details.runOnUiThread(new ConfirmDetailsFailureHideLoaderTask());
        }
    }

    /**
     * Hides loader.
     *
     * @param e the e
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only hides the loader.
        ConfirmDetailsFailureHideLoaderTask task = new ConfirmDetailsFailureHideLoaderTask();
        details.runOnUiThread(task);
    }
}
