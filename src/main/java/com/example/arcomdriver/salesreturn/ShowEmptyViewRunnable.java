/*
 * Makes the notes fragment's no_record_data_networkErr view visible and changes nothing else. It
 * must run on the UI thread because it changes a view.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowEmptyViewRunnable implements Runnable {
    public final ActivitySalesDetails.NotesFragment holder;

    public ShowEmptyViewRunnable(ActivitySalesDetails.NotesFragment notesFragment) {
        this.holder = notesFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        holder.no_record_data_networkErr.setVisibility(View.VISIBLE);
    }
}
