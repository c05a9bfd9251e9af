package com.example.arcomdriver.route;

import app.callbacks.AddStopResponseCallback;
import app.sync.AppUtils;

/**
 * UI-thread step after a successful add: confirms to the user, hides progress, then queues route
 * calculation for the new stop.
 */
public final class StopAddedNotifier implements Runnable {
    public final StopAddResponseTask task;
    public final String data;

    public StopAddedNotifier(StopAddResponseTask task, String data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public final void run() {
        StopAddResponseTask outer = this.task;
        android.widget.Toast.makeText(outer.host.activity.activity, "Stop Added Successfully!", android.widget.Toast.LENGTH_SHORT).show();
        AppUtils get = AppUtils.getInstance();
        AddStopResponseCallback cbH = outer.host;
        Activity_AddStopBK activity = cbH.activity;
        get.hideProgress(activity);
        // Posted rather than run inline so the toast and progress change are handled before the
        // geocoding work starts.
        activity.runOnUiThread(new RouteCalcTask(this));
    }
}
