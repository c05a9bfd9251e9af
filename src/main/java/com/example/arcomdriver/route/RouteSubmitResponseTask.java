/*
 * Handles the server reply to a route submission. It closes the loading dialog, then reads
 * "succeeded" from the JSON reply and shows either the reply's first message in a payment alert or
 * an error toast.
 */
package com.example.arcomdriver.route;

import android.os.Handler;
import android.widget.Toast;

import app.callbacks.Route360CancelRouteCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteSubmitResponseTask implements Runnable
{
    public final Route360CancelRouteCallback host; public final String responseJson;
    public RouteSubmitResponseTask(Route360CancelRouteCallback callback, String responseJson)
    {
        host = callback;
        this.responseJson = responseJson;
    }
    @Override public final void run()
    {
        Route360CancelRouteCallback callback = this.host;
        try
        {Activity_Route360 activity = callback.activity;
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
            {
                callback.activity.loadingDialog.dismiss();
            }
            // The dialog is closed before parsing, so malformed JSON or a missing "succeeded" key
            // only logs the error and the user sees no further message.
            JSONObject response = new JSONObject(responseJson);
            boolean succeeded = response.getBoolean("succeeded");
            if (succeeded) {
                // new Handler() binds to the calling thread's Looper, so run must be called on a
                // thread that has one; the alert then appears 100 ms later on that thread.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray jsonArray=response.getJSONArray("messages");
                            // Only the first entry of "messages" is shown; an empty or missing
                            // array is logged and no alert is shown.
                            Activity_Route360.showPaymentAlert(host.activity,jsonArray.getString(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },100);

            } else {
                Toast.makeText(callback.activity, "Error code:500", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
