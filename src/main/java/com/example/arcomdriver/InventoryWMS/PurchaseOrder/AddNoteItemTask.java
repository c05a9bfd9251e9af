/*
 * Appends one NoteItem to the activity's billItems list on the UI thread. Its title joins the
 * display name and the formatted date with a space. NotesListCallback queues one of these for each
 * parsed entry, and NotesListSetupTask then binds the list.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.model.NoteItem;

// Adds a single formatted note item to the shared note item list
public final class AddNoteItemTask implements Runnable {

    public final NotesListCallback callback;
    public final String displayName;
    public final String formattedDate;
    public final String noteData;

    public AddNoteItemTask(NotesListCallback callback, String noteId, String displayName,
                           String formattedDate, String noteData) {
        this.callback = callback;
        this.displayName = displayName;
        this.formattedDate = formattedDate;
        this.noteData = noteData;
    }

    @Override
    public void run() {
        callback.task.activity.billItems.add(
                new NoteItem(displayName + " " + formattedDate, noteData, displayName));
    }
}
