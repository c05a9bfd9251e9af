/*
 * Handles a non-success warehouse reply for an Activity_PickList, run on the UI thread. It closes
 * the loading dialog if it is showing, prints the response body, and shows a short fixed
 * server-error toast.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class WarehouseFailureRunnable implements Runnable {
    public final PickListWarehouseHandler callback;
    public final HttpResponse response;

    public WarehouseFailureRunnable(PickListWarehouseHandler callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public final void run() {
        PickListWarehouseHandler handler = this.callback;
        HttpResponse failedResponse = this.response;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }

        try {
            StringBuilder a = new StringBuilder("response:");
            String response1 = failedResponse.body.string();
            System.out.println(a + response1);
        } catch (IOException | RuntimeException e) {
            // A failed body read is only printed; the toast below is shown either way.
            e.printStackTrace();
        }
        Toast.makeText(handler.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
