/*
 * Adds one event to the notes list on the UI thread, reaching the notes fragment through the
 * loader. Only an event of type "Notes added" with a non-empty note is shown, and adding it hides
 * the no-record text.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

import app.model.NoteItem;

public final class AddNoteEventRunnable implements Runnable {
    public final String date;
    public final LoadProductEvents.ProductEventsLoader loader;
    public final String displayName;
    public final String note;

    public AddNoteEventRunnable(LoadProductEvents.ProductEventsLoader loader, String eventType, String desc, String id,
                         String displayName, String date) {
        this.loader = loader;
        this.note = desc;
        this.displayName = displayName;
        this.date = date;
        this.eventType = eventType;
    }

    public final String eventType;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        // Other event types, and notes with empty text, are dropped here, so the list and the
        // no-record text stay as they were.
        if (this.eventType.equals("Notes added")) {
            if (!this.note.equals("")) {
                this.loader.outer.fragment.noteItems.add(new NoteItem(this.displayName + " " + this.date, this.note, displayName));
                this.loader.outer.fragment.notesAdapter.notifyDataSetChanged();
                this.loader.outer.fragment.noRecordText.setVisibility(View.GONE);
            }
        }
    }
}
