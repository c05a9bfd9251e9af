/*
 * Fetches discounts for Activity_CustomerHistory. On a 2xx reply it reads the body on the callback
 * thread and posts it to SaveDiscountsTask on the UI thread; failures and other statuses are
 * ignored.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;

public final class DiscountLoadCallback implements okhttp3.Callback {
    public final Activity_CustomerHistory activity;

    public DiscountLoadCallback(Activity_CustomerHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body().string();
            Runnable saveDiscountsTask = new SaveDiscountsTask(this, body);
            this.activity.runOnUiThread(saveDiscountsTask);
        }
    }
}
