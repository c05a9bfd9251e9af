/*
 * Turns the planning activity's stop list into a JSON array of stops and starts the route loading
 * screen, after StopChangedRunnable reports a successful stop save. Each selected stop becomes one
 * object and unselected stops are skipped. The bundle carries the stops, the start location id,
 * the new-location flag and the all-orders string. The target activity is chosen from the "WMS"
 * preference and isNewLocation.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.model.ItemModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchRouteRunnable implements Runnable {
   public final StopChangedRunnable stopChanged;

   public LaunchRouteRunnable(StopChangedRunnable stopChangedRunnable) {
      this.stopChanged = stopChangedRunnable;
   }

   @Override
   public void run() {
      Intent intent;

      Activity_RoutePlanning activityRoutePlanning = this.stopChanged.owner.callback.activity;
      // Only the presence of the "WMS" key is checked; its stored value is ignored.
      boolean contains = PreferenceManager.getDefaultSharedPreferences(activityRoutePlanning).contains("WMS");
      int i;
      JSONArray w1 = new JSONArray();
      i = 0;
      while (i < activityRoutePlanning.stopList.size()) {
         ItemModel stopModl = activityRoutePlanning.stopList.get(i);
         JSONObject Obj =new JSONObject();

         try {
            java.util.Date date = new java.util.Date();
            // A fresh timestamp is made for each stop in the default time zone. The 'Z' is a
            // literal character in the pattern, not a zone conversion.
            java.lang.String text = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
            Obj.put("routeDayID", activityRoutePlanning.routeDayId);
            // Field mapping: subtitle goes to both stopID and stopNameID, code to type, note to
            // sequence, title to address, key to stopName and enabled to isDestination. Distance
            // and duration are always sent as "0".
            Obj.put("stopID", activityRoutePlanning.stopList.get(i).subtitle);
            Obj.put("type", activityRoutePlanning.stopList.get(i).code);
            Obj.put("sequence", activityRoutePlanning.stopList.get(i).note);
            Obj.put("address", activityRoutePlanning.stopList.get(i).title);
            Obj.put("stopName",activityRoutePlanning.stopList.get(i).key);
            System.out.println("stopname and sequence:" + activityRoutePlanning.stopList.get(i).key);
            System.out.println("stopname and sequence:" + activityRoutePlanning.stopList.get(i).note);
            Obj.put("stopNameID", activityRoutePlanning.stopList.get(i).subtitle);
            Obj.put("distance", "0");
            Obj.put("duration", "0");
            Obj.put("expectedDeliveryOn", text);
            Obj.put("isDestination", activityRoutePlanning.stopList.get(i).enabled);

         } catch (JSONException e) {
            e.printStackTrace();
         }
         // Only selected stops are sent on
         boolean selectedItem=activityRoutePlanning.stopList.get(i).selected;
         if(selectedItem)
            w1.put(Obj);
         i= i + 1;

      }

      java.lang.System.out.println("stopsPlaning2---" + w1);
      Bundle b = new Bundle();

      // With no selected stops the string is "[]", and the next screen is still opened.
      b.putString("StopJSON", w1.toString());
      b.putString("warehousestart", activityRoutePlanning.routeLocationId);
      b.putBoolean("isnewlocation", activityRoutePlanning.isNewLocation);
      b.putString("GetallOrders", activityRoutePlanning.allOrders);
      // With no "WMS" key the WMS loading screen opens; if the key is present the plain loading
      // screen opens, or the new-location one for a route starting at a new location.
      if (!contains) {
         intent = new Intent(activityRoutePlanning, Activity_RouteLoadingWMS.class);
      } else {
         System.out.println("ISnew Location:" + activityRoutePlanning.isNewLocation);
         intent = new Intent(activityRoutePlanning, activityRoutePlanning.isNewLocation ? Activity_RouteLoading_NewLocation.class : Activity_RouteLoading.class);
      }

      intent.putExtras(b);
      activityRoutePlanning.startActivity(intent);

   }
}
