/*
 * Posted by ShipListResponseCallback for a non-successful status. It closes the ship activity's
 * loading dialog, prints the response body to standard output, and shows a short toast.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

public final class ServerErrorToastRunnable implements Runnable {
    public final ShipListResponseCallback callback;
    public final okhttp3.Response response;

    public ServerErrorToastRunnable(ShipListResponseCallback shipListResponseCallback, okhttp3.Response httpResponse) {
        this.callback = shipListResponseCallback;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        // The null and isShowing checks let this run even when the failure-side task has already
        // closed the dialog.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
        try {
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            // Reading the body can fail on the UI thread; the error is still reported.
            e.printStackTrace();
        }
        // The toast always says "500 Internal Server Error", whatever status code the response
        // carried.
        Toast.makeText(this.callback.shipActivity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
