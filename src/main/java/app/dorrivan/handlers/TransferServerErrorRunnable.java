/*
 * Runs on the UI thread for a non-success status from TransferResponseCallback: it closes the
 * loading dialog, prints the response body to standard output, then shows a toast.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the same toast for every non-success status, not only 500; body reading failure is logged.
 */
public final class TransferServerErrorRunnable implements Runnable {
    public final okhttp3.Response response;
    public final TransferResponseCallback owner;

    public TransferServerErrorRunnable(TransferResponseCallback owner, okhttp3.Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        try {
            // The body is read here on the UI thread because only the raw response is passed in.
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
