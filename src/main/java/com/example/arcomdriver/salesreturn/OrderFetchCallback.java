/*
 * Receives the result of the presale request started by LoadOrderRunnable and routes it back to
 * the activity's UI thread. On a successful status the body is read into a string here and handed
 * to OrderDetailsParser, which is posted to the UI thread; a transport failure or any other status
 * dismisses the progress dialog and shows a short toast instead.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.Toast;

import java.io.IOException;

import app.salesreturn.ui.DismissCreateDialogRunnable;
import http.HttpResponse;
import http.ResponseCallback;

public final class OrderFetchCallback implements ResponseCallback {
    public final LoadOrderRunnable loader;

    public OrderFetchCallback(LoadOrderRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailure(IOException e) {
        // Both steps go through runOnUiThread in this order, so the dialog is always gone before
        // the toast appears.
        loader.activity.runOnUiThread(new DismissCreateDialogRunnable(loader.activity));
        loader.activity.runOnUiThread(() -> Toast.makeText(loader.activity, "The order could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // Non-success responses are closed without parsing, dismiss the dialog and show a toast.
        if (response.isSuccessful()) {
            // The body is read into a string before posting, so OrderDetailsParser gets plain text
            // rather than the response object.
            String responseBody = response.body.string();
            Runnable detailsParser = new OrderDetailsParser(this, responseBody);
            loader.activity.runOnUiThread(detailsParser);
        } else {
            response.body.close();
            loader.activity.runOnUiThread(new DismissCreateDialogRunnable(loader.activity));
            loader.activity.runOnUiThread(() -> Toast.makeText(loader.activity, "The order could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
        }
    }
}
