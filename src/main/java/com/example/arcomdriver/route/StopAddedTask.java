/*
 * Runs after a stop is saved: it shows a confirmation toast, hides the keyboard and queues
 * CalculateRouteTask on the UI thread.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.sync.AppUtils;

public final class StopAddedTask implements Runnable {

    public final StopResponseTask outer;
    public final String dateTime;

    public StopAddedTask(StopResponseTask outer, String dateTime) {
        this.outer = outer;
        // dateTime holds the response's "data" string passed in by StopResponseTask.
        this.dateTime = dateTime;
    }

    @Override
    public final void run() {
        Toast.makeText(outer.holder.activity.context,"Stop Added Successfully!", Toast.LENGTH_SHORT).show();
        AppUtils.getInstance().hideKeyboard(outer.holder.activity);
        outer.holder.activity.runOnUiThread(new CalculateRouteTask(this));
    }
}
