/*
 * Handles a tap on a route row's end control. It saves the route's id, driver name, status, driver
 * id and truck id as strings in the private "rdPreferences" store. It then opens the Route 360
 * screen only when the route is In-Transit or Completed.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.sync.ApiUrls;

import com.example.arcomdriver.route.Activity_Route360;

public final class RouteEndClickListener implements View.OnClickListener {

    public final RouteListAdapter adapter;
    public final int position;

    public RouteEndClickListener(RouteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ApiUrls.printLog("end is clicked");
        // Each value goes through String.valueOf, so a null field is saved as the text "null".
        SharedPreferences.Editor editor = adapter.context.getSharedPreferences("rdPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("RouteId_pref", String.valueOf(adapter.routes.get(position).routeId));
        editor.putString("RouteDriverName_pref", String.valueOf(adapter.routes.get(position).driverName));
        editor.putString("RouteStatus_pref", String.valueOf(adapter.routes.get(position).status));
        editor.putString("RouteDriverID_pref", String.valueOf(adapter.routes.get(position).driverId));
        editor.putString("RouteTruckID_pref", String.valueOf(adapter.routes.get(position).truckId));
        // apply updates the in-memory preferences at once, so the screen started below can read
        // them.
        editor.apply();
        // For any other status the preferences are still saved, but no screen opens.
        if (adapter.routes.get(position).status.equals("In-Transit")
                || adapter.routes.get(position).status.equals("Completed")) {
            Intent intent = new Intent(adapter.context, Activity_Route360.class);
            adapter.context.startActivity(intent);
        }
    }
}
