/*
 * Click handler that forwards any click to the timeline fragment's refreshTimeline. The clicked
 * view is ignored, so one instance can serve several views.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

public final class RefreshTimelineClickListener implements View.OnClickListener {
    public final ActivitySalesDetails.TimelineFragment parent;

    public RefreshTimelineClickListener(ActivitySalesDetails.TimelineFragment timelineFragment) {
        parent = timelineFragment;
    }

    @Override
    public final void onClick(View view) {
        // Refresh the timeline when clicked
        parent.refreshTimeline();
    }
}
