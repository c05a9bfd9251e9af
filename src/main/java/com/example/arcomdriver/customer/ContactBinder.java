/*
 * Row-tap handler for the contact list that attaches a ContactMenuClickListener, built with the
 * tapped position, to that row's dots view, so the menu acts on the activity's contacts.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import recycler.RowBinder;

import com.bmobile.order.R;

public final class ContactBinder implements RowBinder {
    public final Activity_CreateMasterCustomer activity;

    public ContactBinder(Activity_CreateMasterCustomer activity) {
        this.activity = activity;
    }

    // Bind the dots button with a click listener for the popup menu
    @Override
    public final void onItemClick(View itemView, int position) {
        itemView.findViewById(R.id.dots_img).setOnClickListener(new ContactMenuClickListener(this, itemView, position));
    }

    @Override
    public final void onLongItemClick() {
    }
}
