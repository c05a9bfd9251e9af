/*
 * Builds a two-point truck route from the stop the user chose as the next stop to the stop just
 * added. It reads the chosen stop's index from the activity's nextStopId and geocodes that stop's
 * title and the handler's stopId into coordinate strings. It passes both points as waypoints to
 * the activity's routing engine. RouteCalculatedCallback receives the result, together with the
 * chosen stop's image URL value and the unparsed end coordinate string.
 */
package com.example.arcomdriver.route;

import android.os.Handler;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CalculateRouteTask implements Runnable {

    public final StopAddedTask outer;

    public CalculateRouteTask(StopAddedTask t) {
        this.outer = t;
    }

    @Override
    public final void run() {
        String getDateTime;
        // nextStopId must be a numeric string that is a valid index into stopItems, or parseInt or
        // get throws before any routing starts.
        int selectedseq = Integer.parseInt(outer.outer.holder.activity.nextStopId);
        System.out.println("selected next to:"+outer.outer.holder.activity.stopItems.get(selectedseq).getKey());
        System.out.println("getSt_address:"+outer.outer.holder.activity.stopItems.get(selectedseq).getTitle());
        // The value stored as the item's image URL is carried as the date-time handed to the route
        // callback.
        getDateTime = outer.outer.holder.activity.stopItems.get(selectedseq).getImageUrl();

        String startcoordinates = Activity_AddStopPlanningBK.geocodeAddress(this.outer.outer.holder.activity,
                outer.outer.holder.activity.stopItems.get(selectedseq).getTitle());
        System.out.println("startcoordinates:"+startcoordinates);
        // The geocoder result is parsed as "lat,lng", so "12.5,77.6" gives lat 12.5 and lng 77.6;
        // a string without a comma makes split[1] throw.
        String[] split = startcoordinates.split(",");
        double lat = Double.parseDouble(split[0]);
        double lng = Double.parseDouble(split[1]);
        System.out.println("startlat:"+lat+";statlong:"+lng);

        GeoCoordinates geoCoordinatesOne = new GeoCoordinates(lat, lng);
        // the new stop is inserted right after the selected one
        this.outer.outer.holder.activity.nextSequence = selectedseq +1;
        // The end point is geocoded from the handler's stopId rather than from a stop item.
        String endcoordinates = Activity_AddStopPlanningBK.geocodeAddress(this.outer.outer.holder.activity,
                this.outer.outer.holder.stopId);

        String[] split2 = endcoordinates.split(",");
        double lat2 = Double.parseDouble(split2[0]);
        double lng2 = Double.parseDouble(split2[1]);
        System.out.println("endlat:"+lat2+";endlong:"+lng2);


        GeoCoordinates geoCoordinatesTwo = new GeoCoordinates(lat2, lng2);

        List<Waypoint> waypoints =
                new ArrayList<>(Arrays.asList(
                        new Waypoint(geoCoordinatesOne),
                        new Waypoint(geoCoordinatesTwo)));

        // The calculation is asynchronous, so run returns before the route exists and the callback
        // does the follow-up work.
        this.outer.outer.holder.activity.routingEngine.calculateRoute(
                waypoints,
                new TruckOptions(),
                new RouteCalculatedCallback(this,getDateTime,endcoordinates));
        new Handler().postDelayed(new EmptyRunnable(),3000);
    }
}
