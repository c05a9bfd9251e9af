/*
 * Hides the notes fragment's progress view with GONE, which also removes its space from the
 * layout; it must run on the UI thread.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final AddNoteCallback owner;

    public HideProgressRunnable(AddNoteCallback addNoteCallback) {
        this.owner = addNoteCallback;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void run() {
        owner.outer.fragment.progressView.setVisibility(View.GONE);
    }
}
