/*
 * Built from the cancel callback and the raw reply text. run hides the shared progress, parses the
 * reply and, when succeeded is true, posts a task to the activity's UI thread. That task shows
 * progress again and posts routeDayID with status In-Transit using the activity's accessToken,
 * with RouteHistoryCallback handling the answer. The second request relies on selectedRouteDayId
 * and accessToken still being set on the activity when the posted task runs.
 */
package com.example.arcomdriver.route;

import java.io.IOException;

import app.callbacks.RouteHistoryCallback;
import app.callbacks.RouteHistoryCancelCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the answer to the route-day cancel request; on success it sends a second request that
 * marks the route day In-Transit.
 */
public final class RouteHistoryCancelResultRunnable implements Runnable {
   public final RouteHistoryCancelCallback callback;
   public final String response;

   public RouteHistoryCancelResultRunnable(RouteHistoryCancelCallback callback, java.lang.String s) {
      this.callback = callback;
      this.response = s;
   }

   @Override
   public void run() {
      try {
         AppUtils appUtils = AppUtils.getInstance();
         // The progress is dismissed before parsing, so a bad body still clears it.
         appUtils.hideProgress();

         JSONObject obj = new JSONObject(this.response);
         System.out.println("Success---" + obj);
         // getBoolean throws JSONException when the key is missing or its value cannot be read as
         // a boolean, and the outer catch handles that.
         boolean j = obj.getBoolean("succeeded");
         // On "succeeded" false the response is only logged and no status update goes out.
         if (j) {
            // runOnUiThread runs the task at once if this is already the UI thread, and otherwise
            // queues it.
            callback.activity.runOnUiThread(new java.lang.Runnable() {
               @Override
               public final void run() {
                  Activity_RouteHistory callbackactivity = RouteHistoryCancelResultRunnable.this.callback.activity;
                  // This id was set on the activity by the earlier request; if none was stored, a
                  // null day id is sent.
                  java.lang.String routedayID = callbackactivity.selectedRouteDayId;
                  JSONObject jSONObject = new JSONObject();
                  try {
                     jSONObject.put("routeDayID", routedayID);
                     jSONObject.put("routeStatus", "In-Transit");
                     AppUtils progressUtils = AppUtils.getInstance();
                     // Progress is shown again for the second request, and nothing in this class
                     // hides it.
                     progressUtils.showProgress(callbackactivity);
                     try {
                        ApiRequests.getInstance().postJsonWithToken("https://api.fleetdelivery.example/fleetapi/api/v1/order/route/updatetripstatus", jSONObject.toString(), callbackactivity.accessToken, new RouteHistoryCallback(callbackactivity));
                     } catch (IOException e) {
                        // An IOException while posting is only logged.
                        e.printStackTrace();
                     }
                  } catch (JSONException e) {
                     // This RuntimeException is not caught by the outer JSONException handler.
                     throw new RuntimeException(e);
                  }

               }
            });

         }
      } catch (JSONException e) {
         // A malformed response is only logged, so the user gets no feedback.
         e.printStackTrace();
      }
   }
}
