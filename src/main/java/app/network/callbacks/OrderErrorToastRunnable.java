/*
 * Runs on the UI thread for an error reply tied to a PickProductStatusCallback. It closes the
 * activity's progress dialog, prints the response body, and shows a short "500 Internal Server
 * Error" toast.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

public final class OrderErrorToastRunnable implements Runnable {
    public final PickProductStatusCallback callback;
    public final okhttp3.Response response;

    public OrderErrorToastRunnable(PickProductStatusCallback pickProductStatusCallback, okhttp3.Response httpResponse) {
        this.callback = pickProductStatusCallback;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        if (this.callback.activity.progressDialog != null && this.callback.activity.progressDialog.isShowing()) {
            this.callback.activity.progressDialog.dismiss();
        }
        try {
            // The body is read here on the UI thread; an I/O or runtime failure is only logged, so
            // the toast still appears.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed and does not depend on the response's actual status code.
        Toast.makeText(this.callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
