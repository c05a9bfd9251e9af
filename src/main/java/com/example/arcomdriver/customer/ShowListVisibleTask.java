/*
 * Makes the notes fragment's emptyView visible and changes nothing else, so any list beside it
 * keeps its current visibility.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowListVisibleTask implements Runnable {
    public final ActivityCustomerDetails.NotesFragment fragment;

    public ShowListVisibleTask(final ActivityCustomerDetails.NotesFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
