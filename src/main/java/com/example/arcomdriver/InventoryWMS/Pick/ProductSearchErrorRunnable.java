/*
 * Error path of ProductResponseCallback for a non-successful reply. The callback posts it to the
 * main thread because it closes the loading dialog and shows a Toast.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

import http.HttpResponse;

/**
 * Runs on the main thread after a failed product request. It closes the dialog, prints the body
 * and shows a generic error toast.
 */
public final class ProductSearchErrorRunnable implements Runnable {
    public final ProductResponseCallback holder;
    public final HttpResponse response;

    public ProductSearchErrorRunnable(ProductResponseCallback productResponseCallback, HttpResponse httpResponse) {
        holder = productResponseCallback;
        response = httpResponse;
    }

    @Override
    public void run() {
        // The null and isShowing checks let this run even when the dialog was never built or is
        // already closed.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
        try {
            PrintStream printStream = System.out;
            // Reading the body consumes it. A failure here is only printed, so the toast below
            // still shows.
            printStream.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The text is fixed and does not depend on the actual status code in response.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
