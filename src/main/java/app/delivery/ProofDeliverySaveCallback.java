package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Callback for saving a proof of delivery. The body is read here, and all UI handling is posted to
 * the main thread.
 */
public final class ProofDeliverySaveCallback implements e {
    public final Activity_Route_ProofDelivery activity;

    public ProofDeliverySaveCallback(Activity_Route_ProofDelivery activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x_2 response) throws IOException {
        boolean responseJsonPresent = response.c();
        // When c() is false, there is no dismissal or message, and the loader remains open.
        if (responseJsonPresent) {
            String responseJson = response.x.d();
            ProofDeliverySaveResultRunnable resultRunnable = new ProofDeliverySaveResultRunnable(this, responseJson);
            this.activity.runOnUiThread(resultRunnable);
        }

    }

    @Override
    public final void b(IOException e) {
        ProofDeliveryDismissDialogRunnable dismissDialog = new ProofDeliveryDismissDialogRunnable(this);
        activity.runOnUiThread(dismissDialog);
    }
}
