/*
 * Adds one fetched event-log entry to the timeline of the fragment reached through
 * callback.fetchHistoryRunnable.details, then refreshes that fragment's adapter. The fetch
 * callback posts one of these to the UI thread for each element of the response's data array,
 * after its own post that clears the list.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;

import app.model.TagTriple;

public final class AddHistoryEntryRunnable implements Runnable {


    public final FetchHistoryRunnable.HistoryFetchCallback callback;
    public final String data;
    public final String displayName;
    public final String eventDescription;
    public final String timestamp;

    public AddHistoryEntryRunnable(FetchHistoryRunnable.HistoryFetchCallback callback, String data, String displayName, String eventDescription, String timestamp) {
        this.callback = callback;
        this.data = data;
        this.displayName = displayName;
        this.eventDescription = eventDescription;
        this.timestamp = timestamp;
    }

    /**
     * An entry whose data string is empty is skipped, and the adapter is not notified. Otherwise
     * displayName, eventDescription and timestamp go into one TagTriple at the end of
     * timelineItems.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        { if (!data.equals("")) { callback.fetchHistoryRunnable.details.timelineItems.add(new TagTriple(displayName,eventDescription,timestamp)); callback.fetchHistoryRunnable.details.timelineAdapter.notifyDataSetChanged(); } }
    }
}
