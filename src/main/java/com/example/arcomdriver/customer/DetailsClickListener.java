/*
 * Forwards every click on its view to the owning NotesFragment's onViewClicked and keeps no state
 * of its own.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
    public final ActivityCustomerDetails.NotesFragment owner;

    public DetailsClickListener(ActivityCustomerDetails.NotesFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onViewClicked();
    }
}
