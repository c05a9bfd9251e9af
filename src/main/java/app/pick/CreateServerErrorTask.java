/*
 * Runs on the UI thread after a create request gets a non-success status. It closes the owner
 * activity's loading dialog if that dialog is showing, logs the response body and shows a fixed
 * server error toast.
 */
package app.pick;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class CreateServerErrorTask implements Runnable {
    public final ProgressDialogOwner owner;
    public final HttpResponse response;

    @Override
    public final void run() {
        ProgressDialogOwner callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        try {
            // A failed body read is only printed, so the toast below still appears.
            System.out.println("response:" + this.response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

    public CreateServerErrorTask(ProgressDialogOwner owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }
}
