package app.order.sync;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import java.io.IOException;

/**
 * The Class CancelOrderCallback.
 */
public final class CancelOrderCallback implements okhttp3.Callback {
    /** The details. */
    public final ActivityOrdersDetails details;

    /**
     * Instantiates a new cancel order callback.
     *
     * @param details the details
     */
    public CancelOrderCallback(ActivityOrdersDetails details) {
        this.details = details;
    }

    /**
     * Handles cancel success on main thread.
     *
     * @param response the response
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A response that is not successful is closed and only hides the loader.
        if (response.isSuccessful()) {
            // The body is read here on the callback thread. Only the UI work is posted to the main
            // thread.
            final String json = response.body().string();
            CancelOrderResultTask task = new CancelOrderResultTask(this, json);
            details.runOnUiThread(task);
        } else {
            response.close();
            details.runOnUiThread(new CancelFailureHideLoaderTask());
        }
    }

    /**
     * Dismisses loader.
     *
     * @param e the e
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only hides the loader, with no message to the user.
        CancelFailureHideLoaderTask task = new CancelFailureHideLoaderTask();
        details.runOnUiThread(task);
    }
}
