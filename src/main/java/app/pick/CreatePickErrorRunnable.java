/*
 * Runs on the UI thread after a non-success reply to the pick request. It closes the screen's
 * loading dialog if one exists and is showing, prints the response body, and shows a fixed error
 * toast whatever the actual status code was.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class CreatePickErrorRunnable implements Runnable {
    public final CreatePickCallback callback;
    public final okhttp3.Response response;

    public CreatePickErrorRunnable(CreatePickCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // The null check covers a screen whose dialog was never created, and isShowing skips a
        // dialog that is already closed.
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // Reading the body can fail. The failure is only printed, so the toast is still shown.
            e.printStackTrace();
        }

        Toast.makeText(callback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
