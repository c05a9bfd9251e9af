/*
 * Handles a status reply for the proof-of-delivery screen. On success it reads the body on the
 * network thread and hands it to FulfillmentStatusUpdateRunnable on the UI thread, which may start
 * the next request. Non-success replies are ignored, and the loading dialog is left as it is.
 */
package app.network.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

public final class FulfillmentStatusCallback implements okhttp3.Callback {

    public final Activity_ProofDeliverySample sample;

    public FulfillmentStatusCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A transport failure closes the loading dialog and tells the user, on the UI thread.
        this.sample.runOnUiThread(() -> {
            this.sample.loadingDialog.dismiss();
            Toast.makeText(this.sample, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read here because string() blocks and can only consume the body once.
            String responseBody = response.body().string();
            FulfillmentStatusUpdateRunnable runnable =
                    new FulfillmentStatusUpdateRunnable(this, responseBody);
            this.sample.runOnUiThread(runnable);
        }
    }
}
