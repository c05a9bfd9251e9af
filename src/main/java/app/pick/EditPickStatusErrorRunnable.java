/*
 * Runs on the UI thread after a non-success reply to the status-options request. It closes the
 * loading dialog if it exists and is showing, prints the body, and always shows the same fixed
 * error toast regardless of the real status.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class EditPickStatusErrorRunnable implements Runnable {
    public final EditPickStatusCallback callback;
    public final okhttp3.Response response;

    public EditPickStatusErrorRunnable(EditPickStatusCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Guards against a dialog that was never created or is already closed.
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // If the body cannot be read, the failure is only printed and the toast still shows.
            e.printStackTrace();
        }

        Toast.makeText(callback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
