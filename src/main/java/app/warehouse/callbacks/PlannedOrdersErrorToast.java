/*
 * Reports a failed HTTP response on the UI thread: hides the list's progress dialog, prints the
 * response body to standard output and shows a short toast.
 */
package app.warehouse.callbacks;

import android.widget.Toast;

import java.io.IOException;

public final class PlannedOrdersErrorToast implements Runnable {
    public final WarehouseStatusOptionsCallback callback;
    public final okhttp3.Response response;
    public PlannedOrdersErrorToast(WarehouseStatusOptionsCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
        // Calling string() reads the whole body and then closes it.
        try {
            // A body that cannot be read is only printed, so the toast still shows.
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed and is the same whatever the response's status code was.
        Toast.makeText(callback.list, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
