/*
 * OkHttp callback that fetches the user's signature for the orders-history screen. A successful
 * reply's body is logged and handed to UserSignatureUpdater on the UI thread. A network failure
 * posts a runnable that does nothing, so failures change no state.
 */
package app.order.sync;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

public final class UserSignatureCallback implements okhttp3.Callback {

    public final Activity_OrdersHistory activity;

    public UserSignatureCallback(Activity_OrdersHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response http) throws IOException {
        // A response where c() is false is closed without any UI work.
        if (http.isSuccessful()) {
            String resp = http.body().string();
            System.out.println("UserSignature res " + resp);
            UserSignatureUpdater r = new UserSignatureUpdater(this, resp);
            activity.runOnUiThread(r);
        } else {
            http.close();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        NoOpRunnable r = new NoOpRunnable();
        activity.runOnUiThread(r);
    }
}
