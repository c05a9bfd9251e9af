/*
 * Handles the submit button of the reason dialog shown for In-Transit or Completed routes. It
 * requires the cancelReason set through ReasonSpinnerListener. It then finds the listener's route
 * day in the activity's routesJson, saves that id in shared preferences and opens
 * Activity_RouteEOD with "from" set to "Cancel" and the route name.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmCancelClickListener implements android.view.View.OnClickListener {
   public final CancelDialogRunnable runnable;

   public final AlertDialog dialog;

   public ConfirmCancelClickListener(CancelDialogRunnable cancelDialogRunnable, AlertDialog alertDialog) {
      this.runnable = cancelDialogRunnable;
      this.dialog = alertDialog;
   }

   @Override
   public void onClick(View view) {
      // cancelReason is empty while the spinner is on its prompt. In that case only a toast is
      // shown and the dialog stays open for another try.
      if (this.runnable.listener.history.cancelReason.equalsIgnoreCase("")) {
         Toast.makeText(this.runnable.listener.history, "Cancellation Reason Required", Toast.LENGTH_LONG).show();
      } else {
         this.dialog.dismiss();

         try {
            JSONArray jSONArray = new JSONArray(ConfirmCancelClickListener.this.runnable.listener.history.routesJson);

            if (jSONArray.length() > 0) {
               for (int i = 0; i < jSONArray.length(); i++) {
                  JSONObject jSONObject = jSONArray.getJSONObject(i);
                  String routeDayId = jSONObject.getString("routeDayID");

                  // For each entry whose routeDayID equals the listener's id exactly, the id is
                  // stored under RouteId_pref and the end-of-day screen is started.
                  if (ConfirmCancelClickListener.this.runnable.listener.routeDayId.equals(routeDayId)) {
                     SharedPreferences.Editor editor = ConfirmCancelClickListener.this.runnable.listener.history.sharedPreferences.edit();
                     editor.putString("RouteId_pref", routeDayId);
                     // apply() writes to disk in the background, but reads through the same
                     // SharedPreferences see the new value at once.
                     editor.apply();

                     Bundle bundle = new Bundle();
                     bundle.putString("from", "Cancel");
                     bundle.putString("routename", ConfirmCancelClickListener.this.runnable.listener.routeName);

                     Intent intent = new Intent(ConfirmCancelClickListener.this.runnable.listener.history, Activity_RouteEOD.class);
                     intent.putExtras(bundle);
                     ConfirmCancelClickListener.this.runnable.listener.history.startActivity(intent);
                  }
               }
            }
         } catch (
            JSONException e) {
            // Malformed routesJson is rethrown unchecked, after the dialog has already been
            // dismissed.
            throw new RuntimeException(e);
         }
      }
   }
}
