/*
 * Turns one event-log entry into a note row for the invoice details fragment and hides that
 * fragment's empty view; it runs on the main thread, posted by FetchInvoiceEventsRunnable.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

import app.model.NoteItem;

public final class AddNoteEventRunnable implements Runnable {
    public final FetchInvoiceEventsRunnable fetcher;
    public final String displayName;
    public final String timestamp;
    public final String eventType;
    public final String note;

    public AddNoteEventRunnable(FetchInvoiceEventsRunnable fetcher, String eventType, String note, String id, String displayName, String timestamp) {
        this.fetcher = fetcher;
        this.eventType = eventType;
        this.note = note;
        this.displayName = displayName;
        this.timestamp = timestamp;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // Only events described exactly as "Notes added" with non-empty note text become rows; the
        // row header joins the display name and the formatted timestamp with a space.
        if (eventType.equals("Notes added")) {
            if (!note.equals("")) {
                fetcher.fragment.noteList.add(new NoteItem(displayName + " " + timestamp, note, displayName));
                fetcher.fragment.noteAdapter.notifyDataSetChanged();
                fetcher.fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
