/*
 * Abstract OkHttp callback that stores the CustomerTimelineLoader, so subclasses can reach that
 * loader's fragment from onResponse and onFailure.
 */
package com.example.arcomdriver.customer;

/**
 * The answer handler of CustomerTimelineLoader's event log request; it keeps the loader, so the
 * tasks it posts reach the notes fragment through notesFragment.detailsFragment.
 */
public abstract class NotesFragmentHolder implements okhttp3.Callback {
    public final CustomerTimelineLoader notesFragment;

    public NotesFragmentHolder(CustomerTimelineLoader notesFragment) {
        this.notesFragment = notesFragment;
    }
}
