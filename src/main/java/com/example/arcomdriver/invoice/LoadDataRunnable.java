/*
 * Fetches a presale for the screen's presaleId and currentUserId through ApiRequests, showing a
 * progress indicator while the request is pending. On a successful status it reads the body text
 * and posts InvoiceDetailsRunnable to the screen's UI thread. Otherwise it closes the response and
 * posts ClearCacheRunnable.
 */
package com.example.arcomdriver.invoice;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;

public final class LoadDataRunnable implements Runnable {

    /**
     * Both fields hold the same screen object passed to the constructor.
     */
    public final Activity_CreateInvoice invoice;
    /** The same screen, under the name InvoiceDetailsRunnable reads it. */
    public final Activity_CreateInvoice activity;

    public LoadDataRunnable(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
        this.activity = invoice;
    }

    public final void run() {
        AppUtils.getInstance().showProgress(this.invoice);
        try {
            final Activity_CreateInvoice ac = invoice;
            // The catch below covers the IOException that getPresale declares.
            ApiRequests.getInstance().getPresale(ac.presaleId, ac.currentUserId, new okhttp3.Callback() {
                public final void onFailure(okhttp3.Call call, IOException e) {
                }

                public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    // A successful or an unsuccessful response hides the progress indicator;
                    // failures leave it showing.
                    if (response.isSuccessful()) {
                        AppUtils.getInstance().hideProgress();
                        // OkHttp's string() reads the whole body and closes it, so the body can be
                        // consumed only once, here.
                        String sellInvoiceDetails = response.body().string();
                        Runnable r_invs = new InvoiceDetailsRunnable(LoadDataRunnable.this, sellInvoiceDetails);
                        ac.runOnUiThread(r_invs);
                    } else {
                        // The body is not read on this path, so closing the response releases its
                        // connection.
                        response.close();
                        ac.runOnUiThread(new ClearCacheRunnable());
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
