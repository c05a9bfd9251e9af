/*
 * Sends the cancel request from the simple confirm popup. It records the route day id on the
 * activity and builds a JSON body with status "Cancel", zero amounts, a timestamp, the user id and
 * two empty arrays. It then shows progress and posts the body with the activity's access token,
 * with RouteHistoryCancelCallback receiving the response. The popup is dismissed after the post is
 * started.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.RouteHistoryCancelCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitCancelClickListener implements android.view.View.OnClickListener {
   public final CancelDialogRunnable runnable;

   public final AlertDialog dialog;

   public SubmitCancelClickListener(CancelDialogRunnable cancelDialogRunnable, AlertDialog alertDialog) {
      this.runnable = cancelDialogRunnable;
      this.dialog = alertDialog;
   }

   @Override
   public void onClick(View view) {
      String modifiedOn;
      try {
         // The 'Z' is a literal character in the pattern; the time is formatted in the default
         // time zone.
         modifiedOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
         // The route day id is stored on the activity before the request is sent.
         runnable.listener.history.selectedRouteDayId = runnable.listener.routeDayId;

         JSONObject jSONObject = new JSONObject();
         jSONObject.put("routedayid", runnable.listener.routeDayId);
         jSONObject.put("refundamount", "0");
         jSONObject.put("miscamount", "0");
         jSONObject.put("routestatus", "Cancel");
         jSONObject.put("modifiedon", modifiedOn);
         jSONObject.put("modifiedby", runnable.listener.history.userId);
         jSONObject.put("eodtruckinspectionid", "00000000-0000-0000-0000-000000000000");
         jSONObject.put("liveRouteUndeliveredOrderDetails", new JSONArray());
         jSONObject.put("uploadRequest", new JSONArray());

         String requestBody = jSONObject.toString();

         Activity_RouteHistory routeHist = runnable.listener.history;
         AppUtils appUtils = AppUtils.getInstance();
         appUtils.showProgress(routeHist);
         // An IOException from starting the post is only logged. The dialog is still dismissed
         // below and the progress indicator stays shown.
         try {
            ApiRequests.getInstance().postJsonWithToken("https://api.fleetdelivery.example/fleetapi/api/v1/order/route/saveliveroutedeatilseod", requestBody, runnable.listener.history.accessToken, new RouteHistoryCancelCallback(runnable.listener.history));
         } catch (IOException e) {
            e.printStackTrace();
         }

         dialog.dismiss();
      } catch (JSONException e) {
         // JSONException can come only from the puts above; it is rethrown unchecked before any
         // request is sent.
         throw new RuntimeException(e);
      }
   }
}
