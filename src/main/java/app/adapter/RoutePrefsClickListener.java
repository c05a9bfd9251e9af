/*
 * When its view is clicked, saves the route at a fixed list position as the chosen route: its id,
 * driver name, status, driver id and truck id go as strings into the rdPreferences shared
 * preferences.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.view.View;

import app.sync.ApiUrls;

public final class RoutePrefsClickListener implements View.OnClickListener {
    private final int position;
    private final RouteListAdapter owner;

    public RoutePrefsClickListener(RouteListAdapter rl, int pos) {
        this.owner = rl;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        ApiUrls.printLog("button is clicked");
        SharedPreferences settings = this.owner.context.getSharedPreferences("rdPreferences",
                0);
        SharedPreferences.Editor RouteDetailsEditor = settings.edit();

        // String.valueOf stores a null field as the text "null".
        RouteDetailsEditor.putString("RouteId_pref", String.valueOf(this.owner.routes.get(position).routeId));
        RouteDetailsEditor.putString("RouteDriverName_pref", String.valueOf(
                this.owner.routes.get(position).driverName));
        RouteDetailsEditor.putString("RouteStatus_pref", String.valueOf(
                this.owner.routes.get(position).status));

        RouteDetailsEditor.putString("RouteDriverID_pref", String.valueOf(this.owner.routes.get(
                position).driverId));
        RouteDetailsEditor.putString("RouteTruckID_pref", String.valueOf(this.owner.routes.get(
                position).truckId));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process see the new route.
        RouteDetailsEditor.apply();
    }
}
