package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * Receives the status response for proof of delivery. On success, it chains into the fulfillment
 * update through a UI-thread runnable.
 */
public final class FulfillmentStatusCallback implements ob.e {

    public final Activity_ProofDeliverySample sample;

    public FulfillmentStatusCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void b(IOException e) {
        // A transport failure posts a no-op, so nothing visible happens.
        this.sample.runOnUiThread(new EmptyRunnable());
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        // Non-success responses are dropped, and the body is not read.
        if (response.c()) {
            String responseBody = response.x.d();
            FulfillmentStatusUpdateRunnable runnable =
                    new FulfillmentStatusUpdateRunnable(this, responseBody);
            this.sample.runOnUiThread(runnable);
        }
    }
}
