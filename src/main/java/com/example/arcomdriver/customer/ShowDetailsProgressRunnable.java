/*
 * Makes the timeline fragment's emptyView visible, reaching the fragment directly instead of
 * through a fetch callback; since it changes a view, it has to run on the UI thread.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowDetailsProgressRunnable implements Runnable {


    public final ActivityCustomerDetails.TimelineFragment details;

    public ShowDetailsProgressRunnable(ActivityCustomerDetails.TimelineFragment details) {
        this.details = details;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        details.emptyView.setVisibility(View.VISIBLE);
    }
}
