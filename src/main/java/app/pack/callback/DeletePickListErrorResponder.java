/*
 * Handles a non-successful delete-pick-list reply on the UI thread. It closes the loading dialog
 * if it is showing, prints the error body to standard output, and then shows a fixed error toast.
 */
package app.pack.callback;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class DeletePickListErrorResponder implements Runnable {
    public final DeletePickListCallback callback;
    public final HttpResponse response;

    public DeletePickListErrorResponder(DeletePickListCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            // Reading the body here happens on the UI thread; a read failure is only
            // logged.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The text is the same for every non-successful status, so a 404 reply also reads as a
        // server error.
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
