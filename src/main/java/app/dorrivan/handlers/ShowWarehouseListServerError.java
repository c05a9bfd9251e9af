/*
 * UI-thread runnable that WarehouseListCallback posts for a non-success status. It dismisses the
 * loading dialog if shown, prints the unread error body, then toasts the fixed "500 Internal
 * Server Error" text regardless of the actual status code.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

public final class ShowWarehouseListServerError implements Runnable {
    public final WarehouseListCallback callback;
    public final okhttp3.Response response;

    public ShowWarehouseListServerError(WarehouseListCallback warehouseListCallback, okhttp3.Response httpResponse) {
        this.callback = warehouseListCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        WarehouseListCallback warehouseListCallback = this.callback;
        if (warehouseListCallback.activity.loadingDialog != null && warehouseListCallback.activity.loadingDialog.isShowing()) {
            warehouseListCallback.activity.loadingDialog.dismiss();
        }
        try {
            // The body is read here only for logging; a read failure is only printed.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the toast appears even when printing the body fails.
        Toast.makeText(warehouseListCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
