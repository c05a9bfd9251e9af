/*
 * Handles a non-success warehouse reply for an EditPickList, run on the UI thread. It closes its
 * loading dialog if showing, prints the response body to the console, then shows a short fixed
 * server-error toast.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class WarehouseListFailureRunnable implements Runnable {
    public final EditPickListWarehouseHandler callback;
    public final HttpResponse response;

    public WarehouseListFailureRunnable(EditPickListWarehouseHandler callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        EditPickListWarehouseHandler handler = this.callback;
        HttpResponse failedResponse = this.response;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }

        try {
            StringBuilder a = new StringBuilder("response:");
            String response1 = failedResponse.body.string();
            System.out.println(a + response1);
        } catch (IOException | RuntimeException e) {
            // An unreadable body is only printed.
            e.printStackTrace();
        }
        // The toast is shown whether or not the body could be read, and its text does not depend
        // on the status code.
        Toast.makeText(handler.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
