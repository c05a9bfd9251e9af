/*
 * Adds a posted note to the details fragment's comment list, but only when status is exactly
 * "Notes added" and the note text is not empty. The new NoteItem combines date and time into one
 * string joined by a single space, and also stores the text and the date alone. The adapter is
 * then refreshed and the empty view hidden. Any other status, or empty text, leaves the list and
 * views unchanged.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;

import android.view.View;
import app.model.NoteItem;

public final class NotesAddedRunnable implements Runnable {
    public final NotesFragmentHolder owner;
    public final String status;
    public final String noteText;
    public final String date;
    public final String time;

    public NotesAddedRunnable(NotesFragmentHolder owner, String status, String noteText, String responseString, String date, String time) {
        this.owner = owner;
        this.status = status;
        this.noteText = noteText;
        this.date = date;
        this.time = time;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        if (this.status.equals("Notes added")) {
            String noteText = this.noteText;
            if (!noteText.equals("")) {
                // The comment is appended at the end, so the adapter shows it after the existing
                // notes.
                this.owner.notesFragment.detailsFragment.comments.add(new NoteItem(this.date + " " + this.time, noteText, this.date));
                this.owner.notesFragment.detailsFragment.commentsAdapter.notifyDataSetChanged();
                this.owner.notesFragment.detailsFragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
