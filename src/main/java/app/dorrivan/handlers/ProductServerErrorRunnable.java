/*
 * Handles a non-success product response on the UI thread by closing the loading dialog first,
 * printing the response body to standard output, then showing a toast.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the same toast for every non-success status; a body reading failure is only logged.
 */
public final class ProductServerErrorRunnable implements Runnable {
    public final okhttp3.Response response;
    public final AddProductsCallback owner;

    public ProductServerErrorRunnable(AddProductsCallback owner, okhttp3.Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        try {
            // The raw body is read here on the UI thread, since the callback hands over the
            // response rather than its text.
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
