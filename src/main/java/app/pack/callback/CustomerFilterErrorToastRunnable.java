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
        // The dialog is dismissed before the body is read, so it closes even if the read throws.
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        try {
            // An IOException while reading the body ends up as an uncaught RuntimeException on the
            // UI thread.
            System.out.println("response:" + response.body.string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The same text is shown for every unsuccessful status code.
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
