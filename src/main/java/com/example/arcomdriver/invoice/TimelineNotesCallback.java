/*
 * OkHttp callback for the add-note request; OkHttp calls it off the UI thread, so results are
 * handed to the UI through runOnUiThread. On a successful HTTP status it logs a "Notes added"
 * timeline event built from static ActivityInvoiceDetails fields, hides the progress dialog, reads
 * the body, and posts NotesResultRunnable. On an error status or a network failure it posts
 * ClearCacheRunnable instead. Each UI post is skipped when the fragment has no activity, because
 * requireActivity would throw there.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;

public final class TimelineNotesCallback implements okhttp3.Callback {

    public final ActivityInvoiceDetails.InvoiceDetailsFragment activity;


    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        // A response that fails this check is closed and only hides the progress dialog.
        if (response.isSuccessful()) {
            try {
                // SimpleDateFormat uses the device's default time zone, so the Z after the time is
                // a literal letter, not a UTC conversion.
                String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("userId", ActivityInvoiceDetails.userId);
                jSONObject.put("email", ActivityInvoiceDetails.email);
                jSONObject.put("data", "");
                jSONObject.put("eventDescription", "Notes added");
                jSONObject.put("aggregateId", ActivityInvoiceDetails.invoiceId);
                jSONObject.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
                jSONObject.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                jSONObject.put("Timestamp", format);
                System.out.println("UpdateTimeline----" + jSONObject.toString());
                // The event is filed under the invoice's key, and the JSON payload is passed as a
                // string.
                AppUtils.getInstance().updateTimeline(ActivityInvoiceDetails.invoiceKey, jSONObject.toString());
            } catch (JSONException e) {
                // A JSON error here skips only the timeline event; the progress dialog is still
                // hidden and the response is still handled.
                e.printStackTrace();
            }
            AppUtils.getInstance().hideProgress();
            // string() reads the whole body and closes it. An IOException while reading leaves
            // onResponse before any result is posted.
            final String responseBody = response.body().string();
            if (this.activity.getActivity() != null) {
                this.activity.requireActivity().runOnUiThread(new NotesResultRunnable(this, responseBody));
            }

        } else {
            // On an error status the body is closed unread, and ClearCacheRunnable is posted
            // instead of NotesResultRunnable.
            response.close();
            if (this.activity.getActivity() != null) {
                this.activity.requireActivity().runOnUiThread(new ClearCacheRunnable());
            }
        }
    }

        public TimelineNotesCallback(ActivityInvoiceDetails.InvoiceDetailsFragment invoiceDetailsFragment) {
            this.activity = invoiceDetailsFragment;
        }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException iOException) {
        // A network failure takes the same path as an error status; no note result toast is shown.
        if (this.activity.getActivity() != null) {
            this.activity.requireActivity().runOnUiThread(new ClearCacheRunnable());
        }
        }
}
