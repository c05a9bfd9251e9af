/*
 * OkHttp callback for saving a proof of delivery from Activity_Route_ProofDelivery. A successful
 * body goes, with this callback, to ProofDeliverySaveResultRunnable on the UI thread, which
 * decides success from the JSON. An unsuccessful status and a transport failure both post
 * ProofDeliveryDismissDialogRunnable, so the loader closes with no message.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProofDeliverySaveCallback implements Callback {
    public final Activity_Route_ProofDelivery activity;

    public ProofDeliverySaveCallback(Activity_Route_ProofDelivery activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean responseJsonPresent = response.isSuccessful();
        // When c() is false, the loader is dismissed as on failure.
        if (responseJsonPresent) {
            // The body is read on the worker thread because string() consumes it and may block on
            // the network.
            String responseJson = response.body().string();
            ProofDeliverySaveResultRunnable resultRunnable = new ProofDeliverySaveResultRunnable(this, responseJson);
            this.activity.runOnUiThread(resultRunnable);
        } else {
            ProofDeliveryDismissDialogRunnable dismissDialog = new ProofDeliveryDismissDialogRunnable(this);
            this.activity.runOnUiThread(dismissDialog);
        }

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        ProofDeliveryDismissDialogRunnable dismissDialog = new ProofDeliveryDismissDialogRunnable(this);
        activity.runOnUiThread(dismissDialog);
    }
}
