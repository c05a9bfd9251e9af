/*
 * Click listener that passes every click on its view to the owner's refreshNotes(). It ignores
 * which view was clicked.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

/** Sales return details click listener that calls refreshNotes(). */
public final class SalesDetailsClickListener implements View.OnClickListener {
    public final ActivitySalesDetails.SalesDetailsOwner owner;

    public SalesDetailsClickListener(ActivitySalesDetails.SalesDetailsOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refreshNotes();
    }
}
