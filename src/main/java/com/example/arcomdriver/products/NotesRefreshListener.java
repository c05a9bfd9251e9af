/*
 * Click listener that reloads the notes fragment it holds by calling its loadNotes method.
 */
package com.example.arcomdriver.products;

import android.view.View;

public final class NotesRefreshListener implements View.OnClickListener {

    public final ActivityProductDetails.NotesFragment owner;

    public NotesRefreshListener(final ActivityProductDetails.NotesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.loadNotes();
    }

}
