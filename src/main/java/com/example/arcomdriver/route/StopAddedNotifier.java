/*
 * Runnable with two modes, chosen by constructor. Built from a StopAddResponseTask, it confirms
 * the new stop, hides progress and posts RouteCalcTask. Built from a StopResultTask, it confirms,
 * hides the keyboard and posts OpenRoutePlanningTask. Each constructor sets the other mode's
 * fields to null, and run picks the mode by whether outer is non-null.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopResponseCallback;
import app.sync.AppUtils;
import android.widget.Toast;

public final class StopAddedNotifier implements Runnable {
    public final StopAddResponseTask task;
    /**
     * The reply's "data" string, copied into the ItemModel built for the inserted stop.
     */
    public final String data;

    public StopAddedNotifier(StopAddResponseTask task, String data) {
        this.outer = null;
        this.task = task;
        this.data = data;
    }

    @Override
    public final void run() {
        if (outer != null) {
            runForStopResult();
            return;
        }
        StopAddResponseTask outer = this.task;
        android.widget.Toast.makeText(outer.host.activity.activity, "Stop Added Successfully!", android.widget.Toast.LENGTH_SHORT).show();
        AppUtils get = AppUtils.getInstance();
        AddStopResponseCallback cbH = outer.host;
        Activity_AddStopBK activity = cbH.activity;
        get.hideProgress();
        activity.runOnUiThread(new RouteCalcTask(this));
    }

    // The ForStopResult variant, merged from StopAddedNotifier.2
    public final StopResultTask outer;

    public StopAddedNotifier(StopResultTask t) {
        this.task = null;
        this.data = null;
        this.outer = t;
    }

    private final void runForStopResult() {
        Toast.makeText(outer.holder.activity,"Stop Added Successfully!", Toast.LENGTH_SHORT).show();
        AppUtils.getInstance().hideKeyboard(outer.holder.activity);
        outer.holder.activity.runOnUiThread(new OpenRoutePlanningTask(this));
    }
}
