/*
 * Shows the error path for a non-successful vendor-list response. It closes the loading dialog,
 * logs the response body and shows a short toast.
 */
package app.host;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class InvoiceErrorToastRunnable implements Runnable {
    public final VendorListCallback parent;
    public final HttpResponse response;
    public InvoiceErrorToastRunnable(VendorListCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run() {
        if (parent.activity.loadingDialog != null && parent.activity.loadingDialog.isShowing()) {
            parent.activity.loadingDialog.dismiss();
        }
        try {
            // Reading the body can fail; the failure is only logged and the toast is still shown.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed and does not depend on the response's real status code.
        Toast.makeText(parent.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
