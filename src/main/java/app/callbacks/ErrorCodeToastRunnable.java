/*
 * Closes the route's progress dialog if it is showing, then shows a short toast with the HTTP
 * status from the response, for example "ErrorCode:404".
 */
package app.callbacks;

import android.widget.Toast;

public final class ErrorCodeToastRunnable implements Runnable {
    public final GenerateInvoiceCallback owner;
    public final http.HttpResponse response;

    public ErrorCodeToastRunnable(GenerateInvoiceCallback cb, http.HttpResponse response) { owner = cb; this.response = response; }
    @Override public void run() {
        if (owner.route.progressDialog != null && owner.route.progressDialog.isShowing()) owner.route.progressDialog.dismiss();
        Toast.makeText(owner.route, "ErrorCode:" + response.code, Toast.LENGTH_SHORT).show();
    }
}
