/*
 * Runs on the UI thread once the server confirms a new stop: it shows a confirmation toast and
 * hides the keyboard. It then queues CalculateRouteRunnable, which reaches the activity through
 * submitTask.owner and carries json, the server's data string, into the new stop's ItemModel.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.AddStopPlanningCallback;
import app.sync.AppUtils;

public final class StopAddedRunnable implements Runnable {
    public final String json;

    public StopAddedRunnable(StopSubmitTask submitTask, String json) {
        this.submitTask = submitTask;
        this.json = json;
    }
    public final StopSubmitTask submitTask;

   @Override
    public final void run() {

        // The keyboard is closed before the route is recalculated.
        Toast.makeText(this.submitTask.owner.activity.context, "Stop Added Successfully!", Toast.LENGTH_SHORT).show();
        AppUtils.getInstance().hideKeyboard(this.submitTask.owner.activity);


        AddStopPlanningCallback owner = this.submitTask.owner;

        owner.activity.runOnUiThread(new CalculateRouteRunnable(this));





    }
}
