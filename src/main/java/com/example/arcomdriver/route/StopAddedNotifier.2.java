package com.example.arcomdriver.route;

import android.widget.Toast;

import app.sync.AppUtils;

/**
 * Runs on the UI thread after a successful stop creation; confirms to the user and then leaves the
 * screen.
 */
public final class StopAddedNotifier implements Runnable {

    public final StopResultTask outer;

    public StopAddedNotifier(StopResultTask t) {
        this.outer = t;
    }

    @Override
    public final void run() {
        Toast.makeText(outer.holder.activity,"Stop Added Successfully!", Toast.LENGTH_SHORT).show();
        AppUtils.getInstance().hideKeyboard(outer.holder.activity);
        // Navigation is posted so it runs after the toast is shown and this callback returns.
        outer.holder.activity.runOnUiThread(new OpenRoutePlanningTask(this));
    }
}
