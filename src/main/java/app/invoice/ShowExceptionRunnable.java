package app.invoice;

import android.widget.Toast;

import http.HttpResponse;
import app.sync.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowExceptionRunnable implements Runnable {
    public final InvoiceHistoryCallback2 callback;
    public final HttpResponse response;

    public ShowExceptionRunnable(InvoiceHistoryCallback2 callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        try {
            String body = this.response.body.string();
            JSONObject obj = new JSONObject(body);
            String exception3 = obj.getString("exception");
            obj.getString("errorCode");
            System.out.println("exception---" + exception3);
            // Shows the server's "exception" text as a toast; if either key is missing, only the
            // stack trace is printed.
            Toast.makeText(callback.history, exception3, Toast.LENGTH_SHORT).show();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
