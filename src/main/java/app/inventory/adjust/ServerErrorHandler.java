/*
 * Runnable that reports a server failure to the user: it closes the activity's loading dialog if
 * one is open, prints the response body to standard output, and shows a short "500 Internal Server
 * Error" toast. The dialog and toast calls belong on the Android main thread, so run it there.
 */
package app.inventory.adjust;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class ServerErrorHandler implements Runnable {

    public final ProductLoadCallback state;

    public final HttpResponse response;

    public ServerErrorHandler(ProductLoadCallback proCallback, HttpResponse response) {
        this.state = proCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // The null and isShowing checks skip a dialog that was never created or is already closed.
        if (state.activity.loadingDialog != null && state.activity.loadingDialog.isShowing()) {
            state.activity.loadingDialog.dismiss();
        }
        try {
            // Reading the body can throw; a failure is only logged, so the toast below still
            // shows.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(state.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
