/*
 * Empties the notes list, refreshes its adapter and shows the no-notes view, reversing what
 * AddNoteItemRunnable does per note. It must run on the UI thread.
 */
package com.example.arcomdriver.order;

import android.view.View;

/**
 * The order has no notes: the notes tab shows its empty text.
 */
public final class NoNotesRunnable implements Runnable {
    public final LoadNotesRunnable loader;

    public NoNotesRunnable(LoadNotesRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.fragment.notesList.clear();
        loader.fragment.notesAdapter.notifyDataSetChanged();
        loader.fragment.noNotesView.setVisibility(View.VISIBLE);
    }
}
