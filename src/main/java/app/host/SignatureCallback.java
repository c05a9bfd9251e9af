/*
 * Reads the signature response body and passes it to SaveSignatureImageRunnable on the activity's
 * UI thread. A non-success response is ignored, and a transport failure posts a runnable that does
 * nothing.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class SignatureCallback implements ResponseCallback {
    public final Activity_PoList activity;
    public SignatureCallback(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read once here, and only the string goes to the runnable.
            String responseBody = response.body.string();
            System.out.println("UserSignature res " + responseBody);
            SaveSignatureImageRunnable runnable = new SaveSignatureImageRunnable(this, responseBody);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // The runnable has no effect, so a failed request changes no state.
        Runnable runnable1 = new NoOpRunnable();
        activity.runOnUiThread(runnable1);
    }
}
