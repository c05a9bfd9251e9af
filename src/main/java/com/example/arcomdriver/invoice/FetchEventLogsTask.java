/*
 * Loads the event log for the current invoice and hands each entry to the holder's list. run()
 * sends one authenticated GET built from the shared static aggregateId and token, and
 * ListAdapterHolder handles the reply on the network thread. Every screen change is posted to the
 * main thread in a fixed order: a view is hidden, old entries are cleared, then one AddEntryTask
 * is posted per log row, or ShowEmptyEventsView when there are none. A failed call or a
 * non-success reply leaves the screen as it is.
 */
package com.example.arcomdriver.invoice;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class FetchEventLogsTask implements Runnable {
    @Override
    public void run() {
        try {
            // Asks for up to 1000 entries in one page, so at most the first 1000 are fetched.
            String eventLogsUrl = "https://api.orders.example/driverapi/api/v1/identity/eventlogs?ScreenId=50CE174C-9643-4655-9CEF-7BC09552FDA3&AggregateId="
                    + ActivityInvoiceDetails.aggregateId + "&PageSize=1000&PageNumber=1";
            // The callback keeps this task so it can reach the holder once the reply arrives.
            ApiRequests.getInstance().getWithToken(eventLogsUrl, ActivityInvoiceDetails.token, new ListAdapterHolder(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Fills the event log list from the server response. */
    public static final class ListAdapterHolder implements okhttp3.Callback {
        public final FetchEventLogsTask task;

        public ListAdapterHolder(FetchEventLogsTask task) {
            this.task = task;
        }

        @Override
        public void onFailure(okhttp3.Call httpCall, IOException e) {

        }

        @Override
        public void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
            if (response.isSuccessful()) {
                ActivityInvoiceDetails.LoadingViewHolder holder = task.holder;
                if (holder.getActivity() != null) {
                    holder.requireActivity().runOnUiThread(new HideViewTask(this));
                }
                // The body is read once into this string, and everything below parses that copy.
                String responseBody = response.body().string();
                JSONObject jsonResponse = null;
                try {
                    jsonResponse = new JSONObject(responseBody);
                    JSONArray dataArray = jsonResponse.getJSONArray("data");
                    if (holder.getActivity() != null) {
                        // Runnables posted from the network thread run on the main thread in the
                        // order they were posted, so this clear runs before any AddEntryTask below
                        // adds a row.
                        holder.requireActivity().runOnUiThread(() -> {
                            if (holder.eventEntries.size() > 0) {
                                holder.eventEntries.clear();
                            }
                        });
                    }
                    if (dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);
                            // A missing key makes getString throw JSONException, which ends the
                            // loop, and rows already posted stay in the list.
                            String IdentityDisplayName = dataObject.getString("displayname");
                            String Timestamp = dataObject.getString("timestamp");
                            String eventDesc = dataObject.getString("eventDescription");
                            // The row's "data" field is passed on as the entry id.
                            String Id = dataObject.getString("data");
                            if (holder.getActivity() != null) {
                                holder.requireActivity().runOnUiThread(new AddEntryTask(this, Id, IdentityDisplayName, eventDesc, Timestamp));
                            }
                        }
                    } else if (holder.getActivity() != null) {
                        // Like the loop, this call is skipped if the
                        // fragment is gone.
                        holder.requireActivity().runOnUiThread(new ShowEmptyEventsView(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final ActivityInvoiceDetails.LoadingViewHolder holder;

    public FetchEventLogsTask(ActivityInvoiceDetails.LoadingViewHolder holder) {
        this.holder = holder;
    }
}
