/*
 * Runs after a successful stop save. It shows a "Stop changed" toast and the shared progress
 * indicator on the planning activity, then posts LaunchRouteRunnable to build the stop JSON and
 * open the loading screen.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.RoutePlanningResponseCallback;
import app.sync.AppUtils;

public final class StopChangedRunnable implements Runnable {
   public final StopSaveRunnable owner;

   public StopChangedRunnable(StopSaveRunnable stopSaveRunnable) {
      this.owner = stopSaveRunnable;
   }

   @Override
   public void run() {
      Toast toast2;
      toast2 = Toast.makeText(this.owner.callback.activity, "Stop changed successfully!", Toast.LENGTH_SHORT);
      toast2.show();
      AppUtils appUtils = AppUtils.getInstance();
      RoutePlanningResponseCallback routePlanningResponseCallback = this.owner.callback;
      Activity_RoutePlanning routestop4 = routePlanningResponseCallback.activity;
      appUtils.showProgress(routestop4);

      // runOnUiThread runs the task at once when already on the UI thread; otherwise it queues it
      // there.
      this.owner.callback.activity.runOnUiThread(new LaunchRouteRunnable(this));
   }
}
