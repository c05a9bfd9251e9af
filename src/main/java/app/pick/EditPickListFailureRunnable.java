/*
 * Handles a non-success reply to the pick-list save, run on the UI thread. It closes the
 * EditPickList loading dialog if showing, prints the response body to the console, and shows a
 * short toast with a fixed server-error text.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class EditPickListFailureRunnable implements Runnable {
    public final EditPickListSaveHandler callback;
    public final HttpResponse response;

    public EditPickListFailureRunnable(EditPickListSaveHandler callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        EditPickListSaveHandler handler = this.callback;
        HttpResponse failedResponse = this.response;
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }

        try {
            StringBuilder a = new StringBuilder("response:");
            String response1 = failedResponse.body.string();
            System.out.println(a + response1);
        } catch (IOException | RuntimeException e) {
            // An unreadable body is only printed after the dialog is already closed.
            e.printStackTrace();
        }
        // The toast text is the same whatever status code the response carried.
        Toast.makeText(handler.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
