/*
 * Runs on the UI thread after a successful stop change: shows a confirmation toast, hides the
 * keyboard, then hands off to RestartActivityTask.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.sync.AppUtils;

public final class StopSuccessTask implements Runnable {
    public final StopResultHandler handler;

    public StopSuccessTask(StopResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        StopResultHandler parent = this.handler;
        Toast.makeText(parent.owner.activity, "Stop changed successfully!", Toast.LENGTH_SHORT).show();
        AppUtils.getInstance().hideKeyboard(parent.owner.activity);
        // When posted by StopResultHandler this already runs on the UI thread, so runOnUiThread
        // runs the restart immediately.
        parent.owner.activity.runOnUiThread(new RestartActivityTask(this));
    }
}
