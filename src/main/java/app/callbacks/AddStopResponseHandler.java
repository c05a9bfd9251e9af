package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.StopAddResponseHandler;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Passes an add-stop HTTP result to the add-stop activity's UI thread. On success the body text
 * goes to a StopAddResponseHandler. A non-success status posts AddStopServerErrorTask, and a
 * network failure posts a ServiceRefreshTask. The order id, order number and reference are kept so
 * the posted tasks can read them through this handler.
 */
public final class AddStopResponseHandler implements ResponseCallback {

    public final Activity_AddStopBK activity;
    public final String orderId;
    public final String orderNumber;
    public final String reference;

    public AddStopResponseHandler(Activity_AddStopBK activity, String orderId, String orderNumber, String reference) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.reference = reference;
    }


    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read once and passed as a string. The UI task never touches the response
            // itself.
            String addStopResponse = response.body.string();
            this.activity.runOnUiThread(new StopAddResponseHandler(this, addStopResponse));
        } else {
            this.activity.runOnUiThread(new AddStopServerErrorTask(this));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        ServiceRefreshTask task = new ServiceRefreshTask();
        this.activity.runOnUiThread(task);
    }

}
