/*
 * Leaves the add-stop screen for Activity_RoutePlanning. It disposes the SDK through the activity,
 * starts the planning activity, then finishes the current one so it leaves the back stack.
 */
package com.example.arcomdriver.route;

import android.content.Intent;

public final class OpenRoutePlanningTask implements Runnable{

    public final StopAddedNotifier outer;

    public OpenRoutePlanningTask(StopAddedNotifier t) {
        this.outer = t;
    }

    @Override
    public final void run() {
        int defaultPosition = Activity_AddStopPlanningBK.DEFAULT_POSITION;
        outer.outer.holder.activity.disposeSdk();
        Intent in = new Intent(outer.outer.holder.activity, Activity_RoutePlanning.class);
        outer.outer.holder.activity.startActivity(in);
        outer.outer.holder.activity.finish();
    }
}
