/*
 * Posted by ShipItemCallback for a non-successful status. It closes the ship activity's loading
 * dialog, prints the response body, and shows a short error toast on the UI thread.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

public final class ShipErrorToastRunnable implements Runnable {
    public final ShipItemCallback callback;
    public final okhttp3.Response response;

    public ShipErrorToastRunnable(ShipItemCallback shipItemCallback, okhttp3.Response httpResponse) {
        this.callback = shipItemCallback;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so it closes even when reading the body below fails.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
        try {
            // Reading the body consumes it, and a failed read is only logged.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed and does not reflect the response's real status code.
        Toast.makeText(this.callback.shipActivity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
