/*
 * Handles the reply to the route products request for the invoice screen. A successful body is
 * read to a string and handed, on the UI thread, to InvoiceDetailsParser; an error status is
 * logged with its code and closes the progress dialog if it is showing; a network failure runs
 * RouteProductsFailureTask on the UI thread.
 */
package com.example.arcomdriver.route;

import java.io.IOException;
import java.io.PrintStream;

import http.HttpResponse;
import http.ResponseCallback;

public final class RouteProductsCallback implements ResponseCallback {
    public final Activity_GenerateInvoiceRoute activity;

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body.string();
            System.out.println("GetRouteProductsList:" + body);
            activity.runOnUiThread(new InvoiceDetailsParser(this, body));
        } else {
            PrintStream out = System.out;
            androidx.activity.ScreenUtils.printLabeled(new StringBuilder("error response:"), response.code, out);
            // The null check lets this branch run even when no progress dialog exists.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                System.out.println("progress dismissed");
                activity.progressDialog.dismiss();
            }
        }
    }

    public RouteProductsCallback(Activity_GenerateInvoiceRoute invoiceroute) {
        activity = invoiceroute;
    }

    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new RouteProductsFailureTask(this));
    }
}
