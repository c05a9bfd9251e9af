/*
 * Runs on the UI thread when the create-ship request gets an unsuccessful HTTP reply: it closes
 * the progress dialog if it is showing, prints the body and shows a fixed "500 Internal Server
 * Error" toast whatever the real status was.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

public final class CreateShipFailureRunnable implements Runnable {
    public final CreateShipCallback holder;
    public final Response response;

    public CreateShipFailureRunnable(CreateShipCallback holder, Response response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing()) {
            holder.activity.progressDialog.dismiss();
        }
        try {
            // string() reads and closes the body, so the response cannot be read again after this.
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // A failure while reading the body is only printed, so the toast below is still shown.
            e.printStackTrace();
        }
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
