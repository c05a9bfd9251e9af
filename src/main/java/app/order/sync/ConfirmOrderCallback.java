package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

/**
 * The Class ConfirmOrderCallback.
 */
public final class ConfirmOrderCallback implements ob.e {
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
    public final void a(ob.x_2 response) throws IOException {
        // A response that is not successful is ignored, and the loader is not hidden on that path.
        if (response.c()) {
            final String json = response.x.d();
            ConfirmOrderResultTask task = new ConfirmOrderResultTask(this, json);
            history.runOnUiThread(task);
        }
    }

    /**
     * Hides loader.
     *
     * @param e the e
     */
    @Override
    public final void b(IOException e) {
        // On a network failure only the loader is hidden.
        ConfirmFailureHideLoaderTask task = new ConfirmFailureHideLoaderTask();
        history.runOnUiThread(task);
    }
}
