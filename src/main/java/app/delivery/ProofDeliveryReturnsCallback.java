/*
 * OkHttp callback for the returns proof-of-delivery request. A successful body is passed, with
 * this callback, to ProofDeliveryImageLoader on the UI thread. Every other outcome ends in
 * onFailure, which posts ReturnsFailureRunnable to hide progress and log the message.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;
import com.example.arcomdriver.route.deliverorders.ProofDeliveryImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProofDeliveryReturnsCallback implements Callback {
    public final Activity_Route_ProofDelivery_Returns activity;

    public ProofDeliveryReturnsCallback(Activity_Route_ProofDelivery_Returns activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean responseVar = response.isSuccessful();
        // When c() is false, the response is closed and handled as a failure.
        if (responseVar) {
            System.out.println("SuccessAA---");
            // string() consumes the body, so it is read once here on the worker thread and handed
            // over as text.
            String responseString = response.body().string();
            ProofDeliveryImageLoader proofDeliveryImageLoader = new ProofDeliveryImageLoader(this, responseString);
            this.activity.runOnUiThread(proofDeliveryImageLoader);
        } else {
            response.close();
            // Example: a 404 reaches onFailure with the message Unexpected code 404; calling
            // onFailure directly still posts its work to the UI thread.
            onFailure(call, new IOException("Unexpected code " + response.code()));
        }

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        ReturnsFailureRunnable failureRunnable = new ReturnsFailureRunnable(e);
        this.activity.runOnUiThread(failureRunnable);
    }
}
