/*
 * Makes the notes fragment's no-record text visible; unlike ShowEventsListRunnable, it holds the
 * fragment directly instead of reaching it through a response loader.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowEventsListDirectRunnable implements Runnable {
    public final ActivityProductDetails.NotesFragment owner;

    public ShowEventsListDirectRunnable(ActivityProductDetails.NotesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        this.owner.noRecordText.setVisibility(View.VISIBLE);
    }
}
