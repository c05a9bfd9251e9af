/*
 * OkHttp callback for an order update from the update-order screen. A successful HTTP reply's body
 * goes to UpdateOrderTimelineRunnable on the UI thread. An error status dismisses the activity's
 * progressDialog on the UI thread, and a network failure does nothing.
 */
package app.order.sync;

import com.example.arcomdriver.order.Activity_UpdateOrder;

import java.io.IOException;

public final class UpdateOrderCallback implements okhttp3.Callback {

    public final Activity_UpdateOrder activity;

    public UpdateOrderCallback(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response http) throws IOException {
        // A response where c() is false is closed and only hides the loader.
        if (http.isSuccessful()) {
            String resp = http.body().string();
            UpdateOrderTimelineRunnable r = new UpdateOrderTimelineRunnable(this, resp);
            activity.runOnUiThread(r);
        } else {
            http.close();
            activity.runOnUiThread(activity.progressDialog::dismiss);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) { }
}
