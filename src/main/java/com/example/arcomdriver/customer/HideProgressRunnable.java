/*
 * Sets the details fragment's emptyView to GONE, reaching it through
 * owner.notesFragment.detailsFragment. It is the counterpart of ShowProgressRunnable, which makes
 * the same view visible.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final NotesFragmentHolder owner;

    public HideProgressRunnable(NotesFragmentHolder owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        this.owner.notesFragment.detailsFragment.emptyView.setVisibility(View.GONE);
    }
}
