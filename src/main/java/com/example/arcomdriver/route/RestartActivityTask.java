/*
 * Final step after a stop change succeeds: releases the HERE SDK held by the activity, starts a
 * fresh Activity_Route360 as the root of a new task, then finishes the current activity.
 */
package com.example.arcomdriver.route;

import android.content.Intent;

public final class RestartActivityTask implements Runnable {
    public final StopSuccessTask outer;

    public RestartActivityTask(StopSuccessTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        StopSuccessTask successTask = this.outer;
        successTask.handler.owner.activity.disposeHereSdk();

        Intent intent = new Intent(successTask.handler.owner.activity, Activity_Route360.class);
        // The clear-task flags drop the existing activities in the task, so the new screen starts
        // with no back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        successTask.handler.owner.activity.startActivity(intent);

        successTask.handler.owner.activity.finish();
    }
}
