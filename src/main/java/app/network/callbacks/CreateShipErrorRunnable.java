/*
 * Runs on the UI thread for a refused package-list reply from CreateShipListCallback: it closes
 * the progress dialog if it is showing, prints the reply body, then shows a short toast.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

public final class CreateShipErrorRunnable implements Runnable {
    public final CreateShipListCallback callback;
    public final Response response;

    public CreateShipErrorRunnable(CreateShipListCallback createShipListCallback, Response httpResponse) {

        this.callback = createShipListCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        // The null check covers a dialog that was never created, and isShowing skips one that is
        // already closed.
        if (this.callback.activity.progressDialog != null && this.callback.activity.progressDialog.isShowing()) {
            this.callback.activity.progressDialog.dismiss();
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("response:");
            // A failure while reading the body is only printed, so the toast below is still shown.
            stringBuilder.append(this.response.body().string());
            System.out.println(stringBuilder.toString());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed, so every unsuccessful status, not only 500, shows the same
        // message.
        Toast.makeText(this.callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
