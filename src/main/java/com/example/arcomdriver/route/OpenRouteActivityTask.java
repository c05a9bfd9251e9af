/*
 * Leaves the add-stop screen for Activity_Route360. It first calls disposeSdk on the current
 * activity, then starts the route screen and finishes the current activity.
 */
package com.example.arcomdriver.route;

import android.content.Intent;

public final class OpenRouteActivityTask implements Runnable {
    public final AddStopSuccessTask successTask;

    public OpenRouteActivityTask(AddStopSuccessTask successTask) {
        this.successTask = successTask;
    }

    @Override
    public final void run() {
        successTask.task.host.activity.disposeSdk();
        Intent intent = new Intent(successTask.task.host.activity, com.example.arcomdriver.route.Activity_Route360.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the route screen starts
        // as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        successTask.task.host.activity.startActivity(intent);
        successTask.task.host.activity.finish();
    }
}
