package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * The Class CancelHistoryCallback.
 */
public final class CancelHistoryCallback
    implements ob.e {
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
    public final void a(ob.x_2 response) throws IOException {
        // A response that is not successful is dropped without hiding the loader.
        if (response.c()) {
            final String json = response.x.d();
            CancelHistoryResultTask task = new CancelHistoryResultTask(this, json);
            history.runOnUiThread(task);
        }
    }

    /**
     * Dismisses loader.
     *
     * @param e the e
     */
    @Override
    public final void b(IOException e) {
        // A network failure only hides the loader.
        CancelHistoryFailureHideLoaderTask task = new CancelHistoryFailureHideLoaderTask();
        history.runOnUiThread(task);
    }
}
