/*
 * Routes the add-stop address verify reply to the UI thread. On success, AddressVerifyHandler
 * receives this callback and the body text. A non-success status posts
 * CacheFlushErrorToastRunnable with this callback, and a transport failure posts
 * AddStopVerifyFailureRunnable, which receives nothing from the call.
 */
package app.callbacks;

import com.example.arcomdriver.route.AddressVerifyHandler;
import com.example.arcomdriver.route.Activity_AddStopBK;

import java.io.IOException;

// Type: response callback - Add stop response
public final class AddStopAddressVerifyCallback implements okhttp3.Callback {
    /**
     * Used only to reach runOnUiThread; the posted tasks receive this callback instead.
     */
    public final Activity_AddStopBK activity;

    public AddStopAddressVerifyCallback(Activity_AddStopBK activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("Success---");
            // The body is read on the callback thread, because the UI task receives only the
            // string.
            String body = response.body().string();
            activity.runOnUiThread(new AddressVerifyHandler(this, body));
        } else {
            // A non-success response shows the error toast. A transport failure in b posts a
            // different task.
            activity.runOnUiThread(new CacheFlushErrorToastRunnable(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // The IOException is not passed on, so the posted task cannot report what went wrong.
        activity.runOnUiThread(new AddStopVerifyFailureRunnable());
    }
}
