/*
 * Handles the stop-save response. It hides the shared progress indicator, parses the body and,
 * when "succeeded" is true, posts StopChangedRunnable to the planning activity's UI thread. Bad
 * JSON or a missing key is only logged, and a false "succeeded" also ends the flow here.
 */
package com.example.arcomdriver.route;

import app.callbacks.RoutePlanningResponseCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopSaveRunnable implements Runnable {
   public final RoutePlanningResponseCallback callback;
   public final String response;

   public StopSaveRunnable(RoutePlanningResponseCallback routePlanningResponseCallback, java.lang.String s) {
      this.callback = routePlanningResponseCallback;
      this.response = s;
   }

   @Override
   public void run() {
      try {
         AppUtils appUtils = AppUtils.getInstance();
         appUtils.hideProgress();
         JSONObject obj = new JSONObject(this.response);
         System.out.println("SuccessStop---" + obj);
         // The value of "data" is not used, but getString throws if it is missing. A response
         // without it never reaches the success step, even if "succeeded" is true.
         java.lang.String data = obj.getString("data");
         boolean succeeded = obj.getBoolean("succeeded");

         if (succeeded) {
            callback.activity.runOnUiThread(new StopChangedRunnable(this));
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
