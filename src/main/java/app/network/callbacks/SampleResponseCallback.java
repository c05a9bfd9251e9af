package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * Passes a successful response body to a proof-of-delivery refresh on the UI thread. Failures and
 * non-success responses are ignored.
 */
public final class SampleResponseCallback implements ob.e {

    public final Activity_ProofDeliverySample sample;

    public SampleResponseCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void b(IOException e) {
        // Empty
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            String responseBody = response.x.d();
            // The body is read here on the callback thread, and only the resulting string crosses
            // to the UI thread.
            ProofDeliveryRefreshRunnable runnable =
                    new ProofDeliveryRefreshRunnable(this, responseBody);
            sample.runOnUiThread(runnable);
        }
    }
}
