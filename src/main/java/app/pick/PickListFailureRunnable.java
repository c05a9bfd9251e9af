/*
 * Handles a non-success reply for the pick list of an Activity_PickList, run on the UI thread. It
 * hides the loading dialog when shown, prints the response body to the console, then shows a short
 * fixed server-error toast.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class PickListFailureRunnable implements Runnable {
    public final PickListResponseHandler callback;
    public final HttpResponse response;

    public PickListFailureRunnable(PickListResponseHandler callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public final void run() {
        PickListResponseHandler handler = this.callback;
        HttpResponse failedResponse = this.response;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }

        try {
            StringBuilder a = new StringBuilder("response:");
            String response1 = failedResponse.body.string();
            System.out.println(a + response1);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(handler.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
