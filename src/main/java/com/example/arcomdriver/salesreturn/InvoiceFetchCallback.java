/*
 * Receives the invoice request's outcome for a LoadSalesReturnTask and posts every UI step to that
 * task's activity.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.Toast;

import java.io.IOException;

import app.salesreturn.ui.DismissCreateDialogRunnable;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Parses the invoice body on the UI thread only when the response is successful. Failures and
 * unsuccessful statuses dismiss the progress dialog and show a toast.
 */
public final class InvoiceFetchCallback implements ResponseCallback {
    public final LoadSalesReturnTask loader;

    public InvoiceFetchCallback(LoadSalesReturnTask task) {
        this.loader = task;
    }

    @Override
    public void onFailure(IOException exception) {
        // The dismiss and the toast are posted separately but in order, so the loader closes
        // before the message appears.
        loader.activity.runOnUiThread(new DismissCreateDialogRunnable(loader.activity));
        loader.activity.runOnUiThread(() -> Toast.makeText(loader.activity, "The invoice could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // The body is read here, on the calling thread, and only the resulting string is
            // passed to InvoiceDetailsParser.
            final String respose = httpResponse.body.string();
            loader.activity.runOnUiThread(new InvoiceDetailsParser(this, respose));
        } else {
            // On this path the body is never read, so it is closed explicitly.
            httpResponse.body.close();
            loader.activity.runOnUiThread(new DismissCreateDialogRunnable(loader.activity));
            loader.activity.runOnUiThread(() -> Toast.makeText(loader.activity, "The invoice could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
        }
    }
}
