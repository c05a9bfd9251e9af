/*
 * UI-thread runnable that DeletePicklistCallback posts for a non-success HTTP status. It dismisses
 * the loading dialog, prints the error body and shows a toast. The toast text is the same fixed
 * string whatever the actual status code.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

public final class ShowDeletePicklistServerError implements Runnable {
    public final DeletePicklistCallback callback;
    public final okhttp3.Response response;

    public ShowDeletePicklistServerError(DeletePicklistCallback deletePicklistCallback, okhttp3.Response httpResponse) {
        this.callback = deletePicklistCallback;
        // The response is passed on unread, so its body can still be read here; OkHttp lets a body
        // be consumed only once.
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        DeletePicklistCallback deletePicklistCallback = this.callback;
        if (deletePicklistCallback.activity.loadingDialog != null && deletePicklistCallback.activity.loadingDialog.isShowing()) {
            deletePicklistCallback.activity.loadingDialog.dismiss();
        }
        try {
            // Logs the error body; a failure while reading it is only printed, and the toast is
            // still shown.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(deletePicklistCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
