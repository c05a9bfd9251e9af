/*
 * Handles the reply to an add-inspection request: it hides the progress indicator, parses the JSON
 * body and, when "succeeded" is true, moves to the activity's UI thread. There it saves the
 * returned "data" value as the route inspection id, shows a confirmation toast, opens route
 * planning and closes the current screen. Parse errors are only printed.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.callbacks.RouteSodCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddInspectionTask implements Runnable {
    public final String json;

    public final RouteSodCallback holder;

    @Override
    public final void run() {
        try {
            // Runs before parsing, so the indicator is hidden even when the body is not valid
            // JSON.
            AppUtils.getInstance().hideProgress();
            final JSONObject jSONObject = new JSONObject(json);
            System.out.println("Success---" + jSONObject);
            // Read before the flag is checked, so a body without "data" lands in the catch below
            // whatever "succeeded" says.
            final String string = jSONObject.getString("data");
            if (jSONObject.getBoolean("succeeded")) {
                holder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Activity_RouteSOD activity = holder.activity;
                        // Mode 0 is MODE_PRIVATE; the preferences are fetched again and stored on
                        // the activity before the id is written under "Route_InsID".
                        activity.sodPreferences = activity.getSharedPreferences("rdSODPreferences", 0);
                        SharedPreferences.Editor edit = holder.activity.sodPreferences.edit();
                        edit.putString("Route_InsID", string);
                        edit.apply();
                        Toast.makeText(holder.activity, "Inspection Added Successfully!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(holder.activity, Activity_RoutePlanning.class);
                        holder.activity.startActivity(intent);
                        AppUtils appUtils = AppUtils.getInstance();
                        Activity_RouteSOD current = holder.activity;
                        AppUtils.closeActivity(current);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public AddInspectionTask(RouteSodCallback routeSodCallback, String str) {
        this.holder = routeSodCallback;
        this.json = str;
    }
}
