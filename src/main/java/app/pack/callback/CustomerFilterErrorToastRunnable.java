/*
 * Runs on the UI thread for a WarehouseListCallback whose request came back unsuccessful: hides
 * the activity's loading dialog when present and showing, prints the body, and shows a fixed "500
 * Internal Server Error" toast regardless of the real status code.
 */
package app.pack.callback;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

/**
 * @see ErrorToastRunnable
 */
public final class CustomerFilterErrorToastRunnable implements Runnable {
    public final WarehouseListCallback owner;
    public final HttpResponse response;

    public CustomerFilterErrorToastRunnable(WarehouseListCallback c, HttpResponse r) {
        owner = c;
        response = r;
    }

    @Override
    public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        try {
            // A failure while reading the body on the UI thread is only printed.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Shown after the body read, so the toast appears even when reading the body failed.
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
