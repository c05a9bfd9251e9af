/*
 * Appends one note to the notes tab of the loader's fragment and refreshes that tab's list. One
 * instance is posted to the UI thread for each note received, and the fragment is reached through
 * the loader it holds.
 */
package com.example.arcomdriver.order;

import android.view.View;

import app.model.NoteItem;

/**
 * Adds one note of the order to the notes tab's list, on the UI thread.
 */
public final class AddNoteItemRunnable implements Runnable {
    public final LoadNotesRunnable loader;
    public final String screenId, data, displayName, description, timestamp;

    public AddNoteItemRunnable(LoadNotesRunnable loader, String screenId, String data, String displayName, String description, String timestamp) {
        this.loader = loader;
        this.screenId = screenId;
        this.data = data;
        this.displayName = displayName;
        this.description = description;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // The row title joins displayName and timestamp with " - ", so "Driver" and "10:05" give
        // "Driver - 10:05"; data and description are passed on unchanged.
        loader.fragment.notesList.add(new NoteItem(displayName + " - " + timestamp, data, description));
        loader.fragment.notesAdapter.notifyDataSetChanged();
        // Every add hides the empty-notes view, which reverses what NoNotesRunnable shows.
        loader.fragment.noNotesView.setVisibility(View.GONE);
    }
}
