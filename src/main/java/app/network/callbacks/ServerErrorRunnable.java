/*
 * Runs on the UI thread after a response with a non-success status. It closes the loading dialog
 * if it is showing, prints the response body to standard output and then shows an error toast.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

public final class ServerErrorRunnable implements Runnable {
    public final ShipStatusCallback callback;
    public final okhttp3.Response response;

    public ServerErrorRunnable(ShipStatusCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }

        try {
            PrintStream p = System.out;
            // Reading the body can throw; the failure is printed and the toast is still shown.
            p.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The text is fixed, so a 404 and a 503 both show the same 500 message.
        Toast.makeText(this.callback.shipActivity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
