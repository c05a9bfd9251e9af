/*
 * Posted by GrnListPlannedOrdersCallback when the status is not successful. It hides the progress
 * dialog if present and showing, prints the response body, and toasts a fixed message.
 */
package app.grn;

import android.app.Dialog;
import android.widget.Toast;

import http.HttpResponse;

import java.io.IOException;

public final class GrnListErrorResponseRunnable implements Runnable {
    public final GrnListPlannedOrdersCallback callback;
    /**
     * Kept so the body can be read here, after onResponse has returned.
     */
    public final HttpResponse response;

    public GrnListErrorResponseRunnable(GrnListPlannedOrdersCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        GrnListPlannedOrdersCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }

        try {
            // Reading the body consumes it, so it can be read only once; a read failure is
            // only logged.
            System.out.println("response:" + this.response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The text does not depend on the status, so a 404 and a 503 show the same words.
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
