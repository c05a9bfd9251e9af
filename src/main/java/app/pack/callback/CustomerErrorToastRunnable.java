/*
 * On the UI thread after an unsuccessful customer response, dismisses CreatePackList's loading
 * dialog when it exists and is showing, prints the response body, and shows a fixed "500 Internal
 * Server Error" toast whatever the actual status code was.
 */
package app.pack.callback;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

/**
 * @see ErrorToastRunnable
 */
public final class CustomerErrorToastRunnable implements Runnable {
    public final CustomerCallback owner;
    public final HttpResponse response;

    public CustomerErrorToastRunnable(CustomerCallback c, HttpResponse r) {
        owner = c;
        response = r;
    }

    @Override
    public void run() {
        // The null check lets this run even if the dialog was never created.
        if (owner.packList.loadingDialog != null && owner.packList.loadingDialog.isShowing()) {
            owner.packList.loadingDialog.dismiss();
        }
        try {
            // A failure while reading the body on the UI thread is only printed.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(owner.packList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
