/*
 * Runs on the UI thread for a refused ship list reply: it closes the loading dialog if it is
 * showing, prints the body, and shows a fixed "500 Internal Server Error" toast whatever status
 * code came back.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

public final class ShipListErrorRunnable implements Runnable {
    public final ShipListCallback callback;
    public final Response response;

    public ShipListErrorRunnable(ShipListCallback shipListCallback, Response httpResponse) {

        this.callback = shipListCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        // The null check covers a dialog that was never created, and isShowing skips one already
        // closed.
        if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("response:");
            // A failure while reading the body is only printed here, so the toast below is still
            // shown.
            stringBuilder.append(this.response.body().string());
            System.out.println(stringBuilder.toString());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(this.callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
