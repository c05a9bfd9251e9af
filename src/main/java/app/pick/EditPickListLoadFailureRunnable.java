/*
 * Created by EditPickListLoadHandler with the response it received; it reaches the screen through
 * that handler's activity field.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

/**
 * Runs on the UI thread when the customer list for the edit-pick add dialog comes back with an
 * error: closes the loading dialog, logs the body and shows a toast.
 */
public final class EditPickListLoadFailureRunnable implements Runnable {
    public final EditPickListLoadHandler callback;
    public final HttpResponse response;

    public EditPickListLoadFailureRunnable(EditPickListLoadHandler callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        try {
            // Reading here consumes the body. An IOException or runtime error while reading is
            // printed, and the toast still follows.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The message is fixed and does not depend on the response's status code.
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
