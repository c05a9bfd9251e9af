/*
 * Adds one note row to the notes fragment's list and refreshes its adapter, but only when the
 * server message is exactly "Notes added" and the note text is not empty.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.NoteItem;

public final class AddNoteRunnable implements Runnable {
    public final AddNoteCallback owner;
    public final String message;
    public final String notes;
    public final String firstName;
    public final String lastName;

    public AddNoteRunnable(AddNoteCallback addNoteCallback, String message, String notes, String unusedValue, String firstName, String lastName) {
        this.owner = addNoteCallback;
        this.message = message;
        this.notes = notes;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void run() {

        if (this.message.equals("Notes added") && !this.notes.equals("")) {
            // The author label is the first and last name joined by one space, e.g. "A" and "B"
            // give "A B"; the first name is also passed on its own.
            owner.outer.fragment.notesList.add(new NoteItem(this.firstName + " " + this.lastName, notes, this.firstName));
            // The item is appended at the end, so the whole list is redrawn.
            owner.outer.fragment.notesAdapter.notifyDataSetChanged();
        }
    }
}
