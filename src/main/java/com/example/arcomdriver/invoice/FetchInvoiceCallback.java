/*
 * Handles the reply to the presale request started by FetchInvoiceRunnable. A successful response
 * has its body read as text and handed to InvoiceDetailsLoader on the UI thread. A non-success
 * response, after being closed, and a network failure both post ClearCacheRunnable. OkHttp calls
 * these methods on its own worker thread, so view work goes through runOnUiThread.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;

import app.sync.AppUtils;

public final class FetchInvoiceCallback implements okhttp3.Callback {

    public final FetchInvoiceRunnable runnable;

    public FetchInvoiceCallback(FetchInvoiceRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The progress dialog is dismissed on this branch and, for an unsuccessful response or a
        // failure, on the UI thread.
        if (response.isSuccessful()) {
            AppUtils.getInstance().hideProgress();
            // string() reads the whole body and closes it; this is done here, off the UI thread,
            // and the loader gets only the text.
            String responseBody = response.body().string();
            FetchInvoiceRunnable runnable = this.runnable;
            Activity_GenerateInvoice activity = runnable.activity;
            activity.runOnUiThread(new InvoiceDetailsLoader(this, responseBody));
        } else {
            // The body is never read on this path, so the response is closed here to release its
            // connection.
            response.close();
            runnable.activity.runOnUiThread(new ClearCacheRunnable());
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        runnable.activity.runOnUiThread(new ClearCacheRunnable());
    }
}
