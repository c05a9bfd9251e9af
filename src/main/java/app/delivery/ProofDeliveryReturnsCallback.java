package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;
import com.example.arcomdriver.route.deliverorders.ProofDeliveryImageLoader;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Callback for the returns proof upload. The response body is handed to the image loader on the UI
 * thread.
 */
public final class ProofDeliveryReturnsCallback implements e {
    public final Activity_Route_ProofDelivery_Returns activity;

    public ProofDeliveryReturnsCallback(Activity_Route_ProofDelivery_Returns activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x_2 response) throws IOException {
        boolean responseVar = response.c();
        // When c() is false, the response is ignored and no loader is hidden.
        if (responseVar) {
            System.out.println("SuccessAA---");
            String responseString = response.x.d();
            ProofDeliveryImageLoader proofDeliveryImageLoader = new ProofDeliveryImageLoader(this, responseString);
            this.activity.runOnUiThread(proofDeliveryImageLoader);
        }

    }

    @Override
    public final void b(IOException e) {
        ReturnsFailureRunnable failureRunnable = new ReturnsFailureRunnable(e);
        this.activity.runOnUiThread(failureRunnable);
    }
}
