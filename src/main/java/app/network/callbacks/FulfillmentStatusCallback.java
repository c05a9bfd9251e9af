package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * Receives the status response for proof of delivery. On success, it chains into the fulfillment
 * update through a UI-thread runnable.
 */
public final class FulfillmentStatusCallback implements okhttp3.Callback {

    public final Activity_ProofDeliverySample sample;

    public FulfillmentStatusCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A transport failure posts a no-op, so nothing visible happens.
        this.sample.runOnUiThread(new EmptyRunnable());
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Non-success responses are dropped, and the body is not read.
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            FulfillmentStatusUpdateRunnable runnable =
                    new FulfillmentStatusUpdateRunnable(this, responseBody);
            this.sample.runOnUiThread(runnable);
        }
    }
}
