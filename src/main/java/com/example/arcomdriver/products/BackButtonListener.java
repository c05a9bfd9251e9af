/*
 * Handles a click by asking the timeline fragment it was built with to load its timeline again
 * through loadTimeline.
 */
package com.example.arcomdriver.products;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    public final ActivityProductDetails.TimelineFragment activity;

    public BackButtonListener(ActivityProductDetails.TimelineFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = ActivityProductDetails.TimelineFragment.DEFAULT_FLAG;
        activity.loadTimeline();
    }
}
