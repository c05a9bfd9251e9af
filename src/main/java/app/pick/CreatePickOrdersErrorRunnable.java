/*
 * Runs on the UI thread after a non-success reply to the warehouse request. It closes the loading
 * dialog when it exists and is showing, prints the response body, and always shows the same fixed
 * error toast regardless of the real status.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class CreatePickOrdersErrorRunnable implements Runnable {
    public final CreatePickOrdersCallback callback;
    public final okhttp3.Response response;

    public CreatePickOrdersErrorRunnable(CreatePickOrdersCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Both checks are needed: the dialog may never have been created, or may already be
        // hidden.
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // A body read failure is only printed and does not skip the toast.
            e.printStackTrace();
        }

        Toast.makeText(callback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
