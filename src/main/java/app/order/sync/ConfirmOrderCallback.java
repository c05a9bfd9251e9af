package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * The Class ConfirmOrderCallback.
 */
public final class ConfirmOrderCallback implements okhttp3.Callback {
    /** The history. */
    public final Activity_OrdersHistory history;
    /** The order id. */
    public final String orderId;

    /**
     * Instantiates a new confirm order callback.
     *
     * @param history the history
     * @param orderId the order id
     */
    public ConfirmOrderCallback(Activity_OrdersHistory history, String orderId) {
        this.history = history;
        this.orderId = orderId;
    }

    /**
     * Posts confirm success processing to main thread.
     *
     * @param response the response
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A response that is not successful is closed and only hides the loader, as on a network
        // failure.
        if (response.isSuccessful()) {
            final String json = response.body().string();
            ConfirmOrderResultTask task = new ConfirmOrderResultTask(this, json);
            history.runOnUiThread(task);
        } else {
            response.close();
            history.runOnUiThread(new ConfirmFailureHideLoaderTask());
        }
    }

    /**
     * Hides loader.
     *
     * @param e the e
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // On a network failure only the loader is hidden.
        ConfirmFailureHideLoaderTask task = new ConfirmFailureHideLoaderTask();
        history.runOnUiThread(task);
    }
}
