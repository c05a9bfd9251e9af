/*
 * Runs on the UI thread after PickListStatusCallback gets a non-success reply. It closes the
 * loading dialog if present and showing, prints the body, and shows a fixed error toast that
 * ignores the actual status code.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class PickListErrorRunnable implements Runnable {
    public final PickListStatusCallback callback;
    public final okhttp3.Response response;

    public PickListErrorRunnable(PickListStatusCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // The dialog may be null or already closed, and either case skips the dismiss.
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // A failed body read is only printed; the toast still appears.
            e.printStackTrace();
        }

        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
