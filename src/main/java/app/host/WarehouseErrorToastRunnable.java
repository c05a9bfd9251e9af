/*
 * Shows the error path for a non-successful warehouse-list response. It closes the loading dialog,
 * logs the body and shows a short toast.
 */
package app.host;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class WarehouseErrorToastRunnable implements Runnable {
    public final WarehouseListCallback holder;
    public final HttpResponse response;
    public WarehouseErrorToastRunnable(WarehouseListCallback holder, HttpResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
        try {
            // A read failure here is logged, and the toast is still shown.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The message is fixed and does not reflect the real status code.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
