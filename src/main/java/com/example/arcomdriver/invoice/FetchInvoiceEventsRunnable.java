/*
 * Loads the event log for the invoice whose id, user and token are held statically in
 * ActivityInvoiceDetails, and feeds it into the details fragment's note list. The request is
 * asynchronous and onResponse runs off the main thread, so every UI change is posted through
 * runOnUiThread as a small runnable. The posts go in this order: HideLoadingRunnable, a list
 * clear, then one AddNoteEventRunnable per entry, or ShowEmptyViewRunnable when the log is empty.
 * The main thread runs them in that order, so old notes are cleared before new ones arrive.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class FetchInvoiceEventsRunnable implements Runnable {

    public final ActivityInvoiceDetails.InvoiceDetailsFragment fragment;

    public FetchInvoiceEventsRunnable(ActivityInvoiceDetails.InvoiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            ApiRequests apiRequests =  ApiRequests.getInstance();
            apiRequests.getEventLogs(ActivityInvoiceDetails.userId, ActivityInvoiceDetails.invoiceId, ActivityInvoiceDetails.authToken, new okhttp3.Callback() {
                @Override
                public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Each post first checks getActivity, because the fragment may have been
                        // detached while the request was in flight, and requireActivity would then
                        // throw.
                        if (fragment.getActivity() != null) {
                            fragment.requireActivity().runOnUiThread(new HideLoadingRunnable(FetchInvoiceEventsRunnable.this));
                        }
                        String responseData = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (fragment.getActivity() != null) {
                                fragment.requireActivity().runOnUiThread(() -> {
                                    if (fragment.noteList.size() > 0) {
                                        fragment.noteList.clear();
                                    }
                                });
                            }
                            // An entry missing any key read below makes getString throw, which
                            // ends the loop and skips the remaining entries; rows already posted
                            // stay in the list.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String id = obj.getString("id");
                                    String aggregateId = obj.getString("aggregateId");
                                    String screenId = obj.getString("screenId");
                                    String data = obj.getString("data");
                                    String displayName = obj.getString("displayname");
                                    String timestamp = obj.getString("timestamp");
                                    String eventDescription = obj.getString("eventDescription");
                                    // The server timestamp, read as yyyy-MM-dd'T'HH:mm:ss.SSS, is
                                    // rewritten as MM/dd/yyyy HH:mm a; the hour stays 24-hour, so
                                    // 14:05 shows as 14:05 PM. An entry that fails to parse is
                                    // skipped on its own.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    try {
                                        Date date = dateFormat.parse(timestamp);
                                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
                                        String invoiceDate = dateFormat1.format(date);
                                        if (fragment.getActivity() != null) {
                                            fragment.requireActivity().runOnUiThread(new AddNoteEventRunnable(FetchInvoiceEventsRunnable.this, eventDescription, data, id, displayName, invoiceDate));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (fragment.getActivity() != null) {
                                    fragment.requireActivity().runOnUiThread(new ShowEmptyViewRunnable(FetchInvoiceEventsRunnable.this));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A failed call, like an unsuccessful response, posts no runnable, so nothing on
                // screen changes.
                @Override
                public final void onFailure(okhttp3.Call call, IOException e) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
