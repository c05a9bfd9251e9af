/*
 * Parses the proof-of-delivery reply and calls Activity_ProofDeliverySample.onProofSubmitted with
 * the callback's sample only when "succeeded" is true. A false flag does nothing, and a body that
 * is not JSON or lacks the flag is only printed.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProofDeliveryRefreshRunnable implements Runnable {
    public final SampleResponseCallback callback;
    public final String body;

    public ProofDeliveryRefreshRunnable(SampleResponseCallback sampleResponseCallback, String str) {

        this.callback = sampleResponseCallback;
        this.body = str;
    }

    @Override
    public final void run() {
        try {
            if (new JSONObject(this.body).getBoolean("succeeded")) {
                Activity_ProofDeliverySample.onProofSubmitted(this.callback.sample);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
