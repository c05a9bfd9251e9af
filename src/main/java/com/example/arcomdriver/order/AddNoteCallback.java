/*
 * Base for a notes-load response callback that keeps the LoadNotesRunnable whose fragment its
 * subclasses fill with notes.
 */
package com.example.arcomdriver.order;

import http.ResponseCallback;

/**
 * The event-log response of a notes load, kept with the loader whose notes tab it fills.
 */
public abstract class AddNoteCallback implements ResponseCallback {
    public final LoadNotesRunnable outer;

    public AddNoteCallback(LoadNotesRunnable outer) {
        this.outer = outer;
    }
}
