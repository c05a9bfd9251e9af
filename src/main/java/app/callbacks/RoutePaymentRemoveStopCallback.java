/*
 * Handles the outcome of a remove-stop call for Activity_RoutePayment. A success body is logged
 * and then posted to MessagesParseRunnable on the UI thread, and a transport error is posted to
 * PrintErrorTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePayment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback for removing a stop; only a success response is parsed.
 */
public final class RoutePaymentRemoveStopCallback implements Callback {
    public final Activity_RoutePayment activity;

    public RoutePaymentRemoveStopCallback(Activity_RoutePayment activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport errors are only printed.
        activity.runOnUiThread(new PrintErrorTask(e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-success status does nothing, with no UI feedback.
        if (response.isSuccessful()) {
            // ResponseBody.string() consumes the body, so it is read once and the same string is
            // both logged and passed on.
            final String result = response.body().string();
            System.out.println("RemoveStop:"+result);
            activity.runOnUiThread(new MessagesParseRunnable(result));
        }
    }
}
