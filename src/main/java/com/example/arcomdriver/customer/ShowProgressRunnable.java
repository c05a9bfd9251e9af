/*
 * Sets the details fragment's emptyView to VISIBLE, reaching it through
 * owner.notesFragment.detailsFragment. It is the counterpart of HideProgressRunnable, which sets
 * that view to GONE.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowProgressRunnable implements Runnable {
    public final NotesFragmentHolder owner;

    public ShowProgressRunnable(NotesFragmentHolder owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        this.owner.notesFragment.detailsFragment.emptyView.setVisibility(View.VISIBLE);
    }
}
