/*
 * Runnable that adds one note from a notes response to the notes fragment's list and refreshes its
 * adapter, acting only for type "Notes added" with a non-empty note.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import android.view.View;
import app.model.NoteItem;

/** Adds a note to the notes list when the response type is "Notes added" and the note is not blank. */
public final class AddNoteRunnable implements Runnable {
    public final LoadSalesDetailsTask owner;
    public final String type;
    public final String note;
    public final String author;
    public final String time;

    public AddNoteRunnable(LoadSalesDetailsTask owner, String type, String note, String message, String author, String time) {
        this.owner = owner;
        this.type = type;
        this.note = note;
        this.author = author;
        this.time = time;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        // Both checks must pass; any other type, or an empty note, leaves the list, the adapter
        // and the no-record view untouched.
        if (this.type.equals("Notes added")) {
            if (!this.note.equals("")) {
                LoadSalesDetailsTask holder = this.owner;
                // The NoteItem's first value joins author and time with one space, so author "A"
                // and time "10:00" give "A 10:00".
                holder.holder.noteItems.add(new NoteItem(this.author + " " + this.time, this.note, this.author));
                ActivitySalesDetails.NotesFragment activity = holder.holder;
                activity.notesAdapter.notifyDataSetChanged();
                // After a note is added, the no-record view is hidden.
                activity.no_record_data_networkErr.setVisibility(View.GONE);
            }
        }
    }
}
