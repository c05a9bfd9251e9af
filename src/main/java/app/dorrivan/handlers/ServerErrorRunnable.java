/*
 * Posted by ActivityResponseCallback for a non-success status; on the UI thread it closes the
 * loading dialog, prints the response body and shows a toast.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

public final class ServerErrorRunnable implements Runnable {
    public final okhttp3.Response response;
    public final ActivityResponseCallback owner;

    public ServerErrorRunnable(ActivityResponseCallback owner, okhttp3.Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // Reading the body can fail here; it is only logged, so the toast still shows.
            e.printStackTrace();
        }
        // The toast text is fixed, so a 404 or 401 shows the same 500 message as a real 500.
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
