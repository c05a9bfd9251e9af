/*
 * Runs on the UI thread after a failed customer-list request. It closes the ship screen's loading
 * dialog, prints the response body and shows a toast.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

/**
 * Reports a failed customer-list request and closes the loading dialog first.
 */
public final class CustomerListErrorRunnable implements Runnable {
    public final CustomerListCallback callback;
    public final okhttp3.Response response;

    public CustomerListErrorRunnable(CustomerListCallback customerListCallback, okhttp3.Response httpResponse) {
        this.callback = customerListCallback;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        // The dialog is closed first, so the spinner is gone before any failure while reading the
        // body.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
        try {
            // Reading the body can fail; any I/O or runtime error is printed and the toast still
            // shows.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The message text is fixed and does not depend on the actual status.
        Toast.makeText(this.callback.shipActivity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
