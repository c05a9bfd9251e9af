/*
 * Builds a truck route for a newly added stop and starts its calculation. The stop index comes
 * from nextStopId. That stop's address is geocoded into the start point, and its start time is
 * passed on to the callback. owner.customerId is geocoded into the end point. nextSequence is set
 * before calculateRoute so that RouteCalculatedCallback can read it when the result arrives.
 */
package com.example.arcomdriver.route;

import android.os.Handler;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.routing.Waypoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CalculateRouteRunnable implements Runnable {


     public CalculateRouteRunnable(StopAddedRunnable stopAddedRunnable) {
        this.stopAddedRunnable = stopAddedRunnable;
    }

    public final StopAddedRunnable stopAddedRunnable;

    @Override
    public final void run() {

        // nextStopId must be a decimal integer and a valid stopItems index; otherwise parsing or
        // get throws and no route is requested.
        int act_int = Integer.parseInt(this.stopAddedRunnable.submitTask.owner.activity.nextStopId);

        System.out.println("selected next to:"+this.stopAddedRunnable.submitTask.owner.activity.stopItems.get(act_int).getKey());
        System.out.println("getSt_address:"+this.stopAddedRunnable.submitTask.owner.activity.stopItems.get(act_int).getTitle());
        String startTime   = this.stopAddedRunnable.submitTask.owner.activity.stopItems.get(act_int).getImageUrl();
        String startPoint = Activity_AddStopPlanningBK.getCoordinatesFromAddress(this.stopAddedRunnable.submitTask.owner.activity,this.stopAddedRunnable.submitTask.owner.activity.stopItems.get(act_int).getTitle());

        System.out.println("startcoordinates:"+startPoint);
        // The geocoder result is split on commas as "latitude,longitude"; a result with fewer than
        // two parts throws.
        String[] separated = startPoint.split(",");
        double startlat = Double.parseDouble(separated[0]);
        double statlong =  Double.parseDouble(separated[1]);

        System.out.println("startlat:"+startlat+";statlong:"+statlong);

        GeoCoordinates startGeoCoordinates = new GeoCoordinates(startlat,statlong);

        // nextSequence is one past the selected index, so the callback inserts the new stop at the
        // selected stop's position.
        this.stopAddedRunnable.submitTask.owner.activity.nextSequence = act_int + 1;


                String endPoint = Activity_AddStopPlanningBK.getCoordinatesFromAddress(this.stopAddedRunnable.submitTask.owner.activity,this.stopAddedRunnable.submitTask.owner.customerId);

                String[] separated1 = endPoint.split(",");
                double endlat = Double.parseDouble(separated1[0]);
                double enlong =  Double.parseDouble(separated1[1]);


                System.out.println("endlat:"+endlat+";endlong:"+enlong);

                GeoCoordinates endCoordinates = new GeoCoordinates(endlat,enlong);


        List<Waypoint> waypoints =
                new ArrayList<Waypoint>(
                        Arrays.asList(
                                new Waypoint(startGeoCoordinates),
                                new Waypoint(endCoordinates)
                        ));


        this.stopAddedRunnable.submitTask.owner.activity.routingEngine.calculateRoute(
                waypoints,
                new TruckOptions(),
                new RouteCalculatedCallback(this,startTime,endPoint));


       //Add Temporary Delay

        new Handler().postDelayed(new NoOpDelayRunnable(), 3000);



            }
}
