/*
 * Shows the first entry of a JSON response's "messages" array as an error on the route activity.
 * Afterwards it dismisses that activity's loading dialog if it is showing.
 */
package com.example.arcomdriver.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorMessageTask implements Runnable {
    public final String response;
    public final CompleteStopClickListener.DialogHolder holder;

    public ErrorMessageTask(CompleteStopClickListener.DialogHolder holder, String localRef) {
        this.holder = holder;
        this.response = localRef;
    }

    @Override
    public final void run() {
        CompleteStopClickListener.DialogHolder holder = this.holder;
        try {
            // Malformed JSON, a missing "messages" key or an empty array all throw JSONException,
            // which is only logged.
            JSONObject c = new JSONObject(response);
            JSONArray jsonArrayRouteList = c.getJSONArray("messages");
            // Throws if "messages" is missing or empty; the exception is caught, so the dialog
            // below is still dismissed.
            String error = jsonArrayRouteList.getString(0);
            Activity_Route360.showMessage(holder.outer.activity, error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The null check covers an activity whose loadingDialog was never created; isShowing
        // avoids dismissing a dialog that is already closed.
        if (holder.outer.activity.loadingDialog != null &&
                holder.outer.activity.loadingDialog.isShowing()) {
            System.out.println("progress dismissed");
            holder.outer.activity.loadingDialog.dismiss();
        }
    }
}
