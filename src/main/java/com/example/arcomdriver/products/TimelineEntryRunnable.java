/*
 * Runnable that appends one user, status and time entry to the timeline list of the fragment
 * reached through owner.outer.fragment, then refreshes its adapter.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;

import app.model.TagTriple;

public final class TimelineEntryRunnable implements Runnable {

    public final LoadProductDetails.ProductTabBinding owner;
    public final String message;
    public final String user, status, time;

    public TimelineEntryRunnable(LoadProductDetails.ProductTabBinding owner, final String message, final String user, final String status, final String time) {
        this.owner = owner;
        this.message = message;
        this.user = user;
        this.status = status;
        this.time = time;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // message must be non-null; an empty message adds nothing, and message is never stored,
        // only checked. It changes adapter data, so RecyclerView requires this to run on the main
        // thread.
        if (!message.equals("")) {
            owner.outer.fragment.timelineItems.add(new TagTriple(user, status, time));
            owner.outer.fragment.timelineAdapter.notifyDataSetChanged();
        }
    }
}
