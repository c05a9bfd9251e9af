package app.network.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * On a successful fulfillment update response, it hands the body to FulfillmentSuccessRunnable on
 * the UI thread. Non-success responses are ignored.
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
        // A failure closes the loading dialog and tells the user, on the UI thread.
        sample.runOnUiThread(() -> {
            sample.loadingDialog.dismiss();
            Toast.makeText(sample, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }
}
