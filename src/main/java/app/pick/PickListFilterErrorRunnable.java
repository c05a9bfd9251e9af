/*
 * Runs on the UI thread after a non-success count reply. It closes the loading dialog when it is
 * present and showing, prints the body, and shows the same fixed error toast whatever the status
 * was.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class PickListFilterErrorRunnable implements Runnable {
    public final PickListFilterCallback callback;
    public final okhttp3.Response response;

    public PickListFilterErrorRunnable(PickListFilterCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Both a missing dialog and an already hidden one skip the dismiss.
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // A body read failure is only printed and does not skip the toast.
            e.printStackTrace();
        }

        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
