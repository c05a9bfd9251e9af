package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * On a successful fulfillment update response, it hands the body to FulfillmentSuccessRunnable on
 * the UI thread. Failures are ignored.
 */
public final class FulfillmentCallback implements okhttp3.Callback {

    public final Activity_ProofDeliverySample sample;

    public FulfillmentCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read off the UI thread, since it may block on I/O.
            String responseBody = response.body().string();
            FulfillmentSuccessRunnable runnable =
                    new FulfillmentSuccessRunnable(this, responseBody);
            sample.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Empty
    }
}
