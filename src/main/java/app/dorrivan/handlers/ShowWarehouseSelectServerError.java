/*
 * UI-thread runnable that WarehouseSelectCallback posts when the response status is not
 * successful. It dismisses the loading dialog if shown, logs the error body and always toasts the
 * fixed "500 Internal Server Error" text, whatever the real status.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

public final class ShowWarehouseSelectServerError implements Runnable {
    public final WarehouseSelectCallback callback;
    public final okhttp3.Response response;

    public ShowWarehouseSelectServerError(WarehouseSelectCallback warehouseSelectCallback, okhttp3.Response httpResponse) {
        this.callback = warehouseSelectCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        WarehouseSelectCallback warehouseSelectCallback = this.callback;
        if (warehouseSelectCallback.activity.loadingDialog != null && warehouseSelectCallback.activity.loadingDialog.isShowing()) {
            warehouseSelectCallback.activity.loadingDialog.dismiss();
        }
        try {
            // Reading the body can throw; a failure is only logged.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Placed after the try, so the toast is shown even when the body could not be read.
        Toast.makeText(warehouseSelectCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
