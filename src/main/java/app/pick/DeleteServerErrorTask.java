/*
 * Posted by DeletePickListCallback when the delete request returns a non-success status. It closes
 * the activity's loading dialog if it is showing, logs the raw body and shows a server error
 * toast.
 */
package app.pick;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class DeleteServerErrorTask implements Runnable {
    public final DeletePickListCallback owner;
    public final HttpResponse response;

    @Override
    public final void run() {
        DeletePickListCallback callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        try {
            // The body is read on the UI thread and a failed read is only printed.
            System.out.println("response:" + this.response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is the same for every non-success status code, not only 500.
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

    public DeleteServerErrorTask(DeletePickListCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }
}
