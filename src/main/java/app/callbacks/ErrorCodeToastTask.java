/*
 * Runs on the UI thread after the invoice creation request returns a failing status. It closes the
 * route's progress dialog if it is showing, then shows the HTTP status code to the user.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import http.HttpResponse;

public final class ErrorCodeToastTask implements Runnable {
    public final CreateInvoiceResponseHandler owner;
    public final HttpResponse response;

    public ErrorCodeToastTask(CreateInvoiceResponseHandler owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.route.mprogressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.route.mprogressDialog.dismiss();
        }
        // The code is appended to the fixed text, so a response with code 404 shows "error
        // code:404".
        Toast.makeText(this.owner.route, "error code:" + this.response.code, Toast.LENGTH_SHORT).show();
    }
}
