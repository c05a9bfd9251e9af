/*
 * OkHttp callback for uploading a proof-of-delivery image from Activity_Route_ProofDelivery. A
 * successful body is the image name, handed with this callback to ProofImageLoader on the UI
 * thread. A rejected status and a transport failure both post ProofDeliveryFailureRunnable, which
 * hides progress and prints the reason.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;
import com.example.arcomdriver.route.deliverorders.ProofImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProofDeliveryUploadCallback implements Callback {
    public final Activity_Route_ProofDelivery activity;

    public ProofDeliveryUploadCallback(Activity_Route_ProofDelivery activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean responseVar = response.isSuccessful();
        // When c() is false, the response is closed and the failure runnable is posted so the
        // loader started for the upload is dismissed.
        if (responseVar) {
            System.out.println("SuccessAA---");
            // The whole body text, unparsed, is taken as the image name.
            String imgName = response.body().string();
            ProofImageLoader proofImageLoader = new ProofImageLoader(this,imgName);
            activity.runOnUiThread(proofImageLoader);
        } else {
            // The status code is captured before close so the message can report it, for example
            // Image upload failed: HTTP 413.
            int code = response.code();
            response.close();
            ProofDeliveryFailureRunnable failureRunnable =
                    new ProofDeliveryFailureRunnable(new IOException("Image upload failed: HTTP " + code));
            activity.runOnUiThread(failureRunnable);
        }

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        ProofDeliveryFailureRunnable failureRunnable = new ProofDeliveryFailureRunnable(e);
        activity.runOnUiThread(failureRunnable);
    }
}
