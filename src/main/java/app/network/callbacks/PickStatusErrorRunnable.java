/*
 * Runs on the UI thread for an unsuccessful pick status reply, posted by PickStatusOptionsCallback
 * with the response it received; it reaches the screen's dialog through that callback's activity
 * field.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

/**
 * Closes the progress dialog, logs the body and shows a fixed server-error toast. A failure while
 * reading the body is printed and the toast is still shown.
 */
public final class PickStatusErrorRunnable implements Runnable {
    public final PickStatusOptionsCallback callback;
    public final okhttp3.Response response;

    public PickStatusErrorRunnable(PickStatusOptionsCallback callback, okhttp3.Response res) {
        this.callback = callback;
        this.response = res;
    }

    @Override
    public final void run() {
        // The null check covers a screen whose dialog was never created, and dismiss runs only
        // while the dialog is on screen.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
