/*
 * Runs for a warehouse list reply that was not successful, reaching the screen through the
 * callback's shipList field; the dialog is closed first, then the body is printed, then the toast
 * is shown.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

/**
 * Reports a failed warehouse request, with the same fixed 500 message as the other error
 * runnables.
 */
public final class WarehouseListErrorRunnable implements Runnable {
    public final WarehouseListCallback callback;
    public final okhttp3.Response response;

    public WarehouseListErrorRunnable(WarehouseListCallback warehouseListCallback, okhttp3.Response httpResponse) {
        this.callback = warehouseListCallback;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        if (this.callback.shipList.progressDialog != null && this.callback.shipList.progressDialog.isShowing()) {
            this.callback.shipList.progressDialog.dismiss();
        }
        try {
            // The body is read here, which consumes it, so it cannot be read again later.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is the same whatever status code the response carries; the code itself is
        // never read.
        Toast.makeText(this.callback.shipList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
