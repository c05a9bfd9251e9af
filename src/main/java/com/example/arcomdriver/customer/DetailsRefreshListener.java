/*
 * Reloads the timeline fragment by calling its loadTimeline each time the attached view is
 * clicked; the clicked view itself is not used.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class DetailsRefreshListener implements View.OnClickListener {

    public final ActivityCustomerDetails.TimelineFragment details;

    public DetailsRefreshListener(ActivityCustomerDetails.TimelineFragment details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.loadTimeline();
    }
}
