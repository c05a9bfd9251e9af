package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

import app.sync.AppUtils;
import ob.x_2;

/**
 * Payment request handler; only a successful response is acted on.
 */
public final class PaymentCallback implements ob.e {
    public final Activity_ProofDeliverySample activity;

    public PaymentCallback(Activity_ProofDeliverySample activity_ProofDeliverySample) {

        this.activity = activity_ProofDeliverySample;
    }

    @Override
    public final void a(x_2 httpResponse) throws IOException {
        if (Boolean.valueOf(httpResponse.c()).booleanValue()) {
            // The event is logged on the calling thread before the UI-thread update is posted.
            AppUtils.getInstance().logEvent(this.activity, "Payment", this.activity.paymentId, this.activity.paymentData);
            // The body is read here, off the UI thread, and passed as a string.
            this.activity.runOnUiThread(new PaymentSuccessRunnable(this, httpResponse.x.d()));
        }
    }

    @Override
    public final void b(IOException iOException) {
        // Failures are ignored.
    }
}
