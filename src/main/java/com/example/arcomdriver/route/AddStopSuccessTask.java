/*
 * Runs on the UI thread after a successful stop post. It shows a confirmation toast, hides the
 * shared progress indicator, and then posts OpenRouteActivityTask, which reopens the route screen
 * from the same host activity.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.AddStopCallback;
import app.sync.AppUtils;

public final class AddStopSuccessTask implements Runnable {
    public final StopsPostResponseTask task;

    public AddStopSuccessTask(StopsPostResponseTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        StopsPostResponseTask sub2 = this.task;
        Toast.makeText(sub2.host.activity, "Stop Added Successfully!", Toast.LENGTH_SHORT).show();
        AppUtils utils = AppUtils.getInstance();
        AddStopCallback cb = sub2.host;
        utils.hideProgress();
        cb.activity.runOnUiThread(new OpenRouteActivityTask(this));
    }
}
