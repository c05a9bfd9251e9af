package com.example.arcomdriver.invoice;

import android.app.Activity;

import java.io.IOException;

/**
 * Reply handler for the invoice request. On failure it closes the progress dialog. On success it
 * hands the body to ParseInvoiceDetails.
 */
public final class InvoiceDetailsCallback implements okhttp3.Callback {

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Ensure UI updates are done on the main thread
        Activity activity = task.host.getActivity();
        if (activity != null) {
            // Skipped when the fragment is no longer attached to an activity.
            activity.runOnUiThread(new DismissProgressTask(this));
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A non-success reply is closed and only hides the progress, as a failure does.
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            // Skipped when the fragment was detached before the reply arrived.
            Activity activity = task.host.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new ParseInvoiceDetails(this, responseBody));
            }
        } else {
            response.close();
            Activity activity = task.host.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new DismissProgressTask(this));
            }
        }
    }

    public final FetchInvoiceDetailsTask task;

    public InvoiceDetailsCallback(FetchInvoiceDetailsTask task) {
        this.task = task;
    }
}
