/*
 * Routes the HTTP result of an add-stop request to the activity's UI thread. On success the body
 * text goes to StopAddResponseTask. A non-success status posts AddStopErrorRunnable, and an I/O
 * failure posts HideLoaderSecondRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.StopAddResponseTask;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class AddStopResponseCallback implements ResponseCallback {
    public final Activity_AddStopBK activity;
    /**
     * The order number and id ride along with this callback; the tasks posted below receive the
     * callback itself, so they can reach these values through it.
     */
    public final String orderNum;
    public final String orderId;

    public AddStopResponseCallback(Activity_AddStopBK activity, String orderNum, String orderId) {
        this.activity = activity;
        this.orderNum = orderNum;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            this.activity.runOnUiThread(new StopAddResponseTask(this, responseBody));
        } else {
            this.activity.runOnUiThread(new AddStopErrorRunnable(this));
        }
    }

    @Override
    public void onFailure(IOException e) {
        this.activity.runOnUiThread(new HideLoaderSecondRunnable());
    }
}
