/*
 * Posted by DeletePickListCallback for a non-success status. It hides the progress dialog when
 * present and showing, prints the response body, then shows a short toast.
 */
package app.grn;

import android.app.Dialog;
import android.widget.Toast;

import http.HttpResponse;

import java.io.IOException;

public final class DeletePickListErrorResponseRunnable implements Runnable {
    public final DeletePickListCallback callback;
    public final HttpResponse response;

    public DeletePickListErrorResponseRunnable(DeletePickListCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        DeletePickListCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        // The null and isShowing checks let this run safely even after another runnable has
        // already closed the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }

        try {
            // Reading the body consumes it; a read failure is logged and the message is still shown.
            System.out.println("response:" + this.response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The toast text is fixed; the response status code is not read here.
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
