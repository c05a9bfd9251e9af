/*
 * Handles a remove-stop response by first dismissing the activity's loading dialog if it is
 * showing. It then shows the first entry of the response's "messages" array through
 * Activity_Route360's success alert. The activity is reached through the callback's owner chain.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorMessageRunnable implements Runnable {
   public final RemoveStopConfirmClickListener.RemoveStopResponseCallback owner;
   public final String response;

   public ErrorMessageRunnable(RemoveStopConfirmClickListener.RemoveStopResponseCallback routeHistoryResponseCallback2, java.lang.String s) {
      this.owner = routeHistoryResponseCallback2;
      this.response = s;
   }

   @Override
   public void run() {
      Dialog dialog = this.owner.owner.activity.loadingDialog;
      // The dialog is dismissed only when it exists and is showing, so a missing or already closed
      // dialog is skipped.
      if (dialog != null && dialog.isShowing()) {
         System.out.println("progress dismissed");
         this.owner.owner.activity.loadingDialog.dismiss();
      }
      try {
         JSONObject responseJson = new JSONObject(this.response);
         // The body must have a non-empty "messages" array; otherwise the JSON exception is
         // logged and no message is shown.
         java.lang.String text = responseJson.getJSONArray("messages").getString(0);
         Activity_Route360.showSuccessAlert(this.owner.owner.activity, text);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
