/*
 * Posted by PurchaseKpiCallback for a non-successful KPI reply. On the UI thread it closes the
 * loading dialog if it is showing, prints the error body, and shows a fixed error toast.
 */
package app.pack.callback;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class PackListErrorResponder implements Runnable {
    public final PurchaseKpiCallback callback;
    public final HttpResponse response;

    public PackListErrorResponder(PurchaseKpiCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            // A failure while reading here is logged and the toast is still shown.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The text is the same for every non-successful status, so a 404 reply also reads as a
        // server error.
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
