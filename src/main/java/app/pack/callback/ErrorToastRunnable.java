package app.pack.callback;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

/**
 * Hides the loading indicator, logs the response body and shows a
 * "500 Internal Server Error" toast when the pack-list request is unsuccessful.
 */
public final class ErrorToastRunnable implements Runnable {
    public final PackListCallback owner;
    public final HttpResponse response;

    public ErrorToastRunnable(PackListCallback c, HttpResponse r) {
        owner = c;
        response = r;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so it closes even if reading the body throws below.
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        try {
            // The body is read on the UI thread; a failed read is only printed.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The same text is shown for every unsuccessful status code, not only 500.
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
