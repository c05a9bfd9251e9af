package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;
import com.example.arcomdriver.route.deliverorders.ProofImageLoader;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Callback for the proof image upload. The response body is passed on as the image name.
 */
public final class ProofDeliveryUploadCallback implements e {
    public final Activity_Route_ProofDelivery activity;

    public ProofDeliveryUploadCallback(Activity_Route_ProofDelivery activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x_2 response) throws IOException {
        boolean responseVar = response.c();
        // When c() is false, nothing is posted, so the loader started for the upload stays
        // visible.
        if (responseVar) {
            System.out.println("SuccessAA---");
            String imgName = response.x.d();
            ProofImageLoader proofImageLoader = new ProofImageLoader(this,imgName);
            activity.runOnUiThread(proofImageLoader);
        }

    }

    @Override
    public final void b(IOException e) {
        ProofDeliveryFailureRunnable failureRunnable = new ProofDeliveryFailureRunnable(e);
        activity.runOnUiThread(failureRunnable);
    }
}
