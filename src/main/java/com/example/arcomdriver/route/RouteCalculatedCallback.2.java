package com.example.arcomdriver.route;

import app.model.ItemModel;

import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the calculated route into the new stop's distance, duration and expected time, inserts it
 * into stopItems, renumbers every stop and saves the full sequence.
 */
public final class RouteCalculatedCallback implements CalculateRouteCallback {
    public final String dateTime;
    public final String endpoint;
    public final CalculateRouteTask outer;

    public RouteCalculatedCallback(CalculateRouteTask t, String getDateTime, String endcoordinates)
    {
        this.outer = t;
        this.dateTime = getDateTime;
        this.endpoint = endcoordinates;

    }

    @Override
    public final void onRouteCalculated(
            RoutingError routingError,
            List<Route> routes) {
        // On a routing error nothing is inserted or saved and no feedback is given.
        if (routingError == null) {
            // Only the first route is used; the list is assumed non-empty when there is no error.
            Route route = routes.get(0);
            long estimatedTravelTimeInSeconds = route.getDuration().getSeconds();
            long estimatedTrafficDelayInSeconds = route.getTrafficDelay().getSeconds();
            int lengthInMeters = route.getLengthInMeters();
            outer.outer.outer.holder.activity.newDurationSeconds = (int) route.getDuration().getSeconds();
            outer.outer.outer.holder.activity.newDistance = String.valueOf((double) lengthInMeters);
            // newDuration holds the traffic delay, not the travel time, and is stored as a double
            // string, e.g. 120 seconds gives "120.0".
            outer.outer.outer.holder.activity.newDuration = String.valueOf((double) estimatedTrafficDelayInSeconds);
            System.out.println("new_distance:"+outer.outer.outer.holder.activity.newDistance);
            System.out.println("new_duration:"+outer.outer.outer.holder.activity.newDuration);
            // Minutes within the hour, e.g. 5430 s gives 90 minutes, so hours 1 and minutes 30.
            int minutes = (outer.outer.outer.holder.activity.newDurationSeconds / 60) % 60;
            int hours = (outer.outer.outer.holder.activity.newDurationSeconds / 60) / 60;
            System.out.println("H:" + hours + ";M:" + minutes );

            System.out.println("estimatedTravelTimeInSeconds:" + estimatedTravelTimeInSeconds);
            System.out.println("estimatedTrafficDelayInSeconds:" + estimatedTrafficDelayInSeconds);
            System.out.println("lengthInMeters:" + lengthInMeters);

            int duration = outer.outer.outer.holder.activity.newDurationSeconds;
            // Same split as above: 5430 s gives h=1, m=30, s=30; only h is zero-padded, as "01".
            int h = duration / 3600;
            int m = (duration % 3600) / 60;
            int s = duration % 60;
            String timeString1 = String.format("%02d", h);

            System.out.println("H:" + timeString1 + ";M:" + m );

            SimpleDateFormat sdf;
            String MY_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

            Date d = null;
            try {
                // The base time must match yyyy-MM-dd'T'HH:mm:ss; a mismatch becomes a
                // RuntimeException on this thread.
                sdf = new SimpleDateFormat(MY_PATTERN);
                d = sdf.parse(dateTime);
                long curTimeInMs=d.getTime();
                long timeinsec = estimatedTravelTimeInSeconds;
                // Expected arrival is the base time plus the travel time without traffic delay,
                // e.g. 10:00:00 plus 5430 s gives 11:30:30.
                Date afterAdding = new Date(curTimeInMs+(timeinsec*1000L));
                System.out.println("New value: " + afterAdding);
                String stringdatetime = new SimpleDateFormat(MY_PATTERN).format(afterAdding);
                outer.outer.outer.holder.activity.newDateTime = stringdatetime;
                System.out.println("New value: " + outer.outer.outer.holder.activity.newDateTime);
                System.out.println("new distance:" + outer.outer.outer.holder.activity.newDistance );
                System.out.println("new duration:" + outer.outer.outer.holder.activity.newDuration );
                System.out.println("newdatetime:" + outer.outer.outer.holder.activity.newDateTime );
                System.out.println("liststopsize a:" + outer.outer.outer.holder.activity.stopItems.size());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            System.out.println("NEXT SEQUENCE:" +outer.outer.outer.holder.activity.nextSequence);

            // Modes 0 and 1 both insert a "stop" item; mode 2 inserts a "customer" item; any other
            // mode inserts nothing but the list is still saved.
            if(outer.outer.outer.holder.activity.addStopMode == 0) {
                // nextSequence is selected index + 1, so index nextSequence - 1 places the new
                // stop directly after the selected one, shifting later stops down.
                outer.outer.outer.holder.activity.stopItems.add(
                        outer.outer.outer.holder.activity.nextSequence - 1,
                        new ItemModel(outer.outer.outer.holder.activity.addedStopId, outer.outer.outer.holder.stopName, outer.outer.outer.holder.stopId, outer.outer.dateTime, String.valueOf(outer.outer.outer.holder.activity.nextSequence),
                                "stop", outer.outer.outer.holder.activity.newDistance, outer.outer.outer.holder.activity.newDuration, outer.outer.outer.holder.activity.newDateTime,
                                false, outer.outer.dateTime));
            }
            if(outer.outer.outer.holder.activity.addStopMode == 1) {
                outer.outer.outer.holder.activity.stopItems.add(
                        outer.outer.outer.holder.activity.nextSequence - 1,
                        new ItemModel(outer.outer.outer.holder.activity.addedStopId, outer.outer.outer.holder.stopName, outer.outer.outer.holder.stopId, outer.outer.dateTime, String.valueOf(outer.outer.outer.holder.activity.nextSequence),
                                "stop", outer.outer.outer.holder.activity.newDistance, outer.outer.outer.holder.activity.newDuration, outer.outer.outer.holder.activity.newDateTime,
                                false, outer.outer.dateTime));
            }
            if(outer.outer.outer.holder.activity.addStopMode == 2) {
                outer.outer.outer.holder.activity.stopItems.add(
                        outer.outer.outer.holder.activity.nextSequence - 1,
                        new ItemModel(outer.outer.outer.holder.activity.addedStopId, outer.outer.outer.holder.stopName, outer.outer.outer.holder.stopId, outer.outer.dateTime, String.valueOf(outer.outer.outer.holder.activity.nextSequence),
                                "customer", outer.outer.outer.holder.activity.newDistance, outer.outer.outer.holder.activity.newDuration, outer.outer.outer.holder.activity.newDateTime,
                                false, outer.outer.dateTime));
            }

            System.out.println("liststopsize e:" + outer.outer.outer.holder.activity.stopItems.size());

            System.out.println("eNDPOINT:"+endpoint);

            // renumber the stops after the insertion
            for (int n=0; n<outer.outer.outer.holder.activity.stopItems.size(); n++){
                System.out.println("NAME:"+ outer.outer.outer.holder.activity.stopItems.get(n).getKey());
                // Sequences are 1-based and follow list order, replacing any sequence stored
                // earlier.
                int index = n + 1;
                outer.outer.outer.holder.activity.stopItems.get(n).setNote(String.valueOf(index));
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("routeDayID", outer.outer.outer.holder.activity.routeId);
                jsonObject.put("isCompleted", "0");
                jsonObject.put("totalDistance", outer.outer.outer.holder.activity.totalDistance);
                String newSttr = outer.outer.outer.holder.activity.totalDuration;
                // Any minus sign is stripped anywhere in the string, not only a leading one.
                if (newSttr.contains("-")) {
                    // '-' sign exists in the string
                    newSttr = newSttr.replace("-", "");
                }
                jsonObject.put("totalDuration", newSttr);
                jsonObject.put("type", "stop");
                // The destination sequence is the last position, equal to the list size after
                // insertion.
                jsonObject.put("destinationsequence", String.valueOf(outer.outer.outer.holder.activity.stopItems.size()));

                JSONArray jsArrayActual = new JSONArray();

                System.out.println("Lst stop size:"+outer.outer.outer.holder.activity.stopItems.size());
                for (int i = 0; i < outer.outer.outer.holder.activity.stopItems.size(); i++) {
                    JSONObject innerObject = new JSONObject();
                    innerObject.put("stopID", outer.outer.outer.holder.activity.stopItems.get(i).getSubtitle());
                    innerObject.put("sequencedStopID", outer.outer.outer.holder.activity.stopItems.get(i).getExtraC());
                    innerObject.put("stopName", outer.outer.outer.holder.activity.stopItems.get(i).getKey());
                    innerObject.put("sequence", outer.outer.outer.holder.activity.stopItems.get(i).getNote());
                    innerObject.put("address", outer.outer.outer.holder.activity.stopItems.get(i).getTitle());
                    innerObject.put("expectedDeliveryOn", outer.outer.outer.holder.activity.stopItems.get(i).getImageUrl());
                    innerObject.put("distance", outer.outer.outer.holder.activity.stopItems.get(i).getLabelA());
                    String outerduration = outer.outer.outer.holder.activity.stopItems.get(i).getLabelB();
                    // Each stop's duration is stripped of minus signs the same way as the total
                    // before sending.
                    if (outerduration.contains("-")) {
                        // '-' sign exists in the string
                        outerduration = outerduration.replace("-", "");
                    }
                    innerObject.put("duration", outerduration);
                    innerObject.put("reason", outer.outer.outer.holder.activity.stopItems.get(i).getExtraA());
                    innerObject.put("comments", outer.outer.outer.holder.activity.stopItems.get(i).getExtraB());
                    innerObject.put("isDestination", outer.outer.outer.holder.activity.stopItems.get(i).isEnabled());
                    innerObject.put("type", outer.outer.outer.holder.activity.stopItems.get(i).getCode());
                    jsArrayActual.put(innerObject);
                }
                jsonObject.put("routelist", jsArrayActual);

                System.out.println("RouteList:"+jsonObject);

                // The whole list is sent, not just the new stop, so the server receives the
                // renumbered order.
                Activity_AddStopPlanningBK.saveStopSequence(
                        outer.outer.outer.holder.activity, jsonObject.toString());

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
    }
}
