/*
 * Hides the activity's progress dialog when it is present and showing, prints the held response's
 * body, and then shows a short fixed toast.
 */
package app.grn;

import android.app.Dialog;
import android.widget.Toast;

import okhttp3.Response;

import java.io.IOException;

public final class GrnDetailErrorResponseRunnable implements Runnable {
    public final GrnFilterCallback callback;
    /**
     * An okhttp3.Response, so the body is reached through body(), while the other error runnables
     * here read a body field.
     */
    public final Response response;

    public GrnDetailErrorResponseRunnable(GrnFilterCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        GrnFilterCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }

        try {
            // Reading the body consumes it; a read failure is logged and the message is still shown.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            // Because RuntimeException is also caught, a null result from body() still leads on to
            // the toast below.
            e.printStackTrace();
        }

        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
