/*
 * Turns a failed create-product reply into a toast on the UI thread. The constructor reads the
 * body on the network thread and keeps its text; run closes the progress dialog and shows the
 * body's exception message.
 */
package app.product.callbacks;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;

public final class ErrorResponseRunnable implements Runnable {
    public final CreateProductCallback callback;
    public final HttpResponse response;
    public final String responseBody;

    public ErrorResponseRunnable(CreateProductCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
        String responseBody = "";
        try {
            // Read here, on the network thread, since run() is on the UI thread.
            responseBody = response.body.string();
        } catch (IOException e) {
            // If the read fails, the stack trace is logged and the empty default text is kept.
            e.printStackTrace();
        }
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        if (callback.activity.progressDialog != null) {
            if (callback.activity.progressDialog.isShowing()) {
                callback.activity.progressDialog.dismiss();
            }
        }
        System.out.println("res---" + responseBody.toString());
        JSONObject response1 = null;
        try {
            response1 = new JSONObject(responseBody);
            // Both keys must be present: getString throws when either is missing, and the catch
            // below then skips the toast.
            String exception = response1.getString("exception");
            String errorCode = response1.getString("errorCode");
            Toast.makeText(callback.activity, exception, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
