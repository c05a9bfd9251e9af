package app.order.sync;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import java.io.IOException;

/**
 * The Class CancelOrderCallback.
 */
public final class CancelOrderCallback implements ob.e {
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
    public final void a(ob.x_2 response) throws IOException {
        // A response that is not successful is ignored, so the loader stays visible on that path.
        if (response.c()) {
            // The body is read here on the callback thread. Only the UI work is posted to the main
            // thread.
            final String json = response.x.d();
            CancelOrderResultTask task = new CancelOrderResultTask(this, json);
            details.runOnUiThread(task);
        }
    }

    /**
     * Dismisses loader.
     *
     * @param e the e
     */
    @Override
    public final void b(IOException e) {
        // A network failure only hides the loader, with no message to the user.
        CancelFailureHideLoaderTask task = new CancelFailureHideLoaderTask();
        details.runOnUiThread(task);
    }
}
