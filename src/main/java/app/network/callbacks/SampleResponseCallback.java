package app.network.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

/**
 * Passes a successful response body to a proof-of-delivery refresh on the UI thread. Non-success
 * responses are ignored.
 */
public final class SampleResponseCallback implements okhttp3.Callback {

    public final Activity_ProofDeliverySample sample;

    public SampleResponseCallback(Activity_ProofDeliverySample sample) {
        this.sample = sample;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A failure closes the loading dialog and tells the user, on the UI thread.
        sample.runOnUiThread(() -> {
            sample.loadingDialog.dismiss();
            Toast.makeText(sample, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            // The body is read here on the callback thread, and only the resulting string crosses
            // to the UI thread.
            ProofDeliveryRefreshRunnable runnable =
                    new ProofDeliveryRefreshRunnable(this, responseBody);
            sample.runOnUiThread(runnable);
        }
    }
}
