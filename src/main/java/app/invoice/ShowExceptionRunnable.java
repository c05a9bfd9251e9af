package app.invoice;

import android.widget.Toast;

import http.HttpResponse;
import app.sync.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowExceptionRunnable implements Runnable {
    public final InvoiceStatusUpdateCallback callback;
    public final HttpResponse response;
    public final String body;

    public ShowExceptionRunnable(InvoiceStatusUpdateCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
        // Made on the callback's thread, so the body is read there and not on the UI thread.
        // An unread body is left empty, which the parse below only logs.
        String read = "";
        try {
            read = response.body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.body = read;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        try {
            JSONObject obj = new JSONObject(body);
            String exception3 = obj.getString("exception");
            obj.getString("errorCode");
            System.out.println("exception---" + exception3);
            // Shows the server's "exception" text as a toast; if either key is missing, only the
            // stack trace is printed.
            Toast.makeText(callback.history, exception3, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
