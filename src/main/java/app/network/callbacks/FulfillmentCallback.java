package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * On a successful fulfillment update response, it hands the body to FulfillmentSuccessRunnable on
 * the UI thread. Failures are ignored.
 */
public final class FulfillmentCallback implements ob.e {

    public final Activity_ProofDeliverySample sample;

    public FulfillmentCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            // The body is read off the UI thread, since it may block on I/O.
            String responseBody = response.x.d();
            FulfillmentSuccessRunnable runnable =
                    new FulfillmentSuccessRunnable(this, responseBody);
            sample.runOnUiThread(runnable);
        }
    }

    @Override
    public final void b(IOException e) {
        // Empty
    }
}
