/*
 * Runs on the UI thread for a non-success reply passed over by DeletePickCallback. It closes the
 * ship screen's loading dialog, reads and prints the reply body, and shows a fixed 500 toast
 * whatever the actual status was.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

public final class ShipListServerErrorRunnable implements Runnable {

    // Final fields
    public final DeletePickCallback holder;

    public final okhttp3.Response response;

    public ShipListServerErrorRunnable(DeletePickCallback deletePickCallback, okhttp3.Response httpResponse) {
        this.holder = deletePickCallback;
        this.response = httpResponse;
    }


    // Methods and Functions
    @Override
    public final void run() {
        DeletePickCallback holder = this.holder;
        // The loading dialog is only dismissed when it exists and is still showing.
        if (holder.shipActivity.loadingDialog != null && holder.shipActivity.loadingDialog.isShowing()) {
            holder.shipActivity.loadingDialog.dismiss();
        }
        try {
            PrintStream out = System.out;
            // A body read failure is logged, and the toast is still shown.
            out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(holder.shipActivity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
