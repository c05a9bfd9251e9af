package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * The Class CancelHistoryCallback.
 */
public final class CancelHistoryCallback
    implements okhttp3.Callback {
    /** The history. */
    public final Activity_OrdersHistory history;
    /** The order id. */
    public final String orderId;
    /** The cancel reason. */
    public final String cancelReason;

    /**
     * Instantiates a new cancel history callback.
     *
     * @param history      the history
     * @param orderId      the order id
     * @param cancelReason the cancel reason
     */
    public CancelHistoryCallback(
        Activity_OrdersHistory history,
        String orderId,
        String cancelReason
    ) {
        this.history = history;
        this.orderId = orderId;
        this.cancelReason = cancelReason;
    }

    /**
     * Posts success handling to main thread.
     *
     * @param response the response
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A response that is not successful is closed and only hides the loader.
        if (response.isSuccessful()) {
            final String json = response.body().string();
            CancelHistoryResultTask task = new CancelHistoryResultTask(this, json);
            history.runOnUiThread(task);
        } else {
            response.close();
            history.runOnUiThread(new CancelHistoryFailureHideLoaderTask());
        }
    }

    /**
     * Dismisses loader.
     *
     * @param e the e
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only hides the loader.
        CancelHistoryFailureHideLoaderTask task = new CancelHistoryFailureHideLoaderTask();
        history.runOnUiThread(task);
    }
}
