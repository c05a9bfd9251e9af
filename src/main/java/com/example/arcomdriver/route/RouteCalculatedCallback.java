/*
 * Turns the routing engine's result for a newly added stop into an updated stop list. The
 * constructor taking a CalculateRouteRunnable leaves outer null and selects the add-stop path; the
 * one taking a CalculateRouteTask sets outer and selects the planning path. Both paths read the
 * first route's duration and length, store them on the activity and add the travel time to a start
 * time to get an arrival time. They then insert a new ItemModel at index nextSequence - 1 for the
 * handled addStopMode values, renumber every stop from 1 and send a JSON route list to
 * Activity_AddStopPlanningBK.
 */
package com.example.arcomdriver.route;

import app.model.ItemModel;
import app.sync.AppUtils;
import com.here.sdk.routing.CalculateRouteCallback;
import com.here.sdk.routing.Route;
import com.here.sdk.routing.RoutingError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each path keeps its state in final fields set once by its own constructor; the fields belonging
 * to the other path stay null.
 */
public final class RouteCalculatedCallback implements CalculateRouteCallback {
    /**
     * Set only by the add-stop constructor; the activity is reached from it through
     * stopAddedRunnable.submitTask.owner.
     */
    public final CalculateRouteRunnable calculateRunnable;
    /**
     * Start time of the stop chosen as the route start, expected in yyyy-MM-dd'T'HH:mm:ss form
     * because onRouteCalculated parses it with that pattern.
     */
    public final String startTime;
    /**
     * Geocoded end point string; both paths only print it.
     */
    public final String endpoint;

    /**
     * Add-stop constructor: dateTime and outer are nulled so that onRouteCalculated takes the
     * add-stop path.
     */
    public RouteCalculatedCallback(CalculateRouteRunnable calculateRunnable, String startTime, String endpoint) {
        this.dateTime = null;
        this.outer = null;
        this.calculateRunnable = calculateRunnable;
        this.startTime = startTime;
        this.endpoint = endpoint;
    }

    @Override
    public final void onRouteCalculated(RoutingError calculateRouteError, List<Route> routes) {
        // Dispatches on which constructor ran: a non-null outer means the planning path, which
        // handles its own errors, so nothing below runs for it.
        if (outer != null) {
            onRouteCalculatedForPlanning(calculateRouteError, routes);
            return;
        }


        // A null error means the engine returned routes; any error skips to the else branch, which
        // only hides the progress indicator.
        if (calculateRouteError == null) {





            // Only the first route is used; its duration and length drive every value below.
            Route route = routes.get(0);
            long estimatedTravelTimeInSeconds = route.getDuration().getSeconds();
            long estimatedTrafficDelayInSeconds = route.getTrafficDelay().getSeconds();
            int lengthInMeters = route.getLengthInMeters();

            // durationSeconds keeps the whole-second travel time as an int for the hour and minute
            // figures below.
            this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.durationSeconds = (int) (route.getDuration().getSeconds());
            // Stored as a double string, e.g. 1520 metres becomes "1520.0", and later passed into
            // the new ItemModel.
            this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance = String.valueOf((double) lengthInMeters);

            // newDuration holds the travel time, while newDistance holds the route length.
            this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration = String.valueOf((double) estimatedTravelTimeInSeconds);

            System.out.println("new_distance:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance);
            System.out.println("new_duration:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration);
            // Worked example: 5025 seconds gives totalMinutes 83, minutesPart 23 and hoursPart 1;
            // these figures are only printed.
            int totalMinutes = (this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.durationSeconds )/ 60;
            int minutesPart = totalMinutes % 60;
            int hoursPart = totalMinutes / 60;
            System.out.println("H:"+hoursPart+";M:"+minutesPart);
            System.out.println("estimatedTravelTimeInSeconds:"+estimatedTravelTimeInSeconds);
            System.out.println("estimatedTrafficDelayInSeconds:"+estimatedTrafficDelayInSeconds);
            System.out.println("lengthInMeters:"+lengthInMeters);



            // The same split done from seconds: 5025 gives hours 1, minutes 23 and seconds 45, and
            // hours is padded to "01" for the log.
            int time = this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.durationSeconds;
            int hours = time / 3600;
            int minutes = (time % 3600) / 60;
            int seconds = time % 60;
            String format = String.format("%02d", hours);

            System.out.println("H:"+format+";M:"+minutes);


         // The try covers parsing startTime. A ParseException skips the insertion, renumbering and
         // upload, and only hides the progress indicator.
         try {

             String str_date = this.startTime;

             // Parsing and formatting use the same pattern, so the arrival time comes back in the
             // same text form as the start time.
             SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

             Date date2 = null;

             date2 = formatter.parse(str_date);

             // Travel time is added in milliseconds: a start of 09:30:00 plus 5025 seconds gives
             // 10:53:45, and the date rolls forward when the sum passes midnight.
             long timeInMilliSeconds =  estimatedTravelTimeInSeconds * 1000;
             date2.setTime(date2.getTime() + timeInMilliSeconds);
             System.out.println("New value: " + date2);

             SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


             // newDateTime is the expected arrival at the new stop; it is passed into the new
             // ItemModel below.
             this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime = String.valueOf(format2.format(date2));

             System.out.println("New value: " +this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime);


             System.out.println("new distance:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance);
             System.out.println("new duration:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration);
             System.out.println("newdatetime:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime);
             System.out.println("liststopsize a:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size());
             System.out.println("NEXT SEQUENCE:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence);

             // Insert the new stop at the next sequence, depending on the add mode


             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==(0)){

                 // Mode 0 puts the new stop in at index nextSequence - 1, which
                 // CalculateRouteRunnable set to the selected stop's index. The selected stop and
                 // all stops after it move one place later; e.g. nextStopId "2" inserts at index 2
                 // and moves the old item at index 2 to index 3.
                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.json,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"stop",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }
             // Mode 1 builds the same ItemModel as mode 0, typed "stop", with the server json in
             // two argument places.
             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==1){

                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.json,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"stop",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }
             // Mode 2 types the item "customer" and passes customerName where modes 0 and 1 pass
             // the json.
             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==(2)){

                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"customer",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }
             // Mode 3 matches mode 2 except for the "warehouse" type. Any other mode value inserts
             // nothing, yet the list is still renumbered and sent.
             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==(3)){

                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"warehouse",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }

            System.out.println("liststopsize e:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size());

             //Re-sequence the STop N ames
             System.out.println("eNDPOINT:"+this.endpoint);


             // Renumbering gives each item a note equal to its 1-based position, e.g. five items
             // get "1" to "5", so the items after the insert get new sequence values.
             int num_sequence = 0;
             for(int i = 0; i < this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size(); i++){

                 System.out.println("NAME:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(i).getKey());
                     num_sequence++;
                     // num_sequence ends equal to the list size; the JSON loop below resets it and
                     // reuses it as an index.
                     this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(i).setNote(String.valueOf(num_sequence));

             }



             //LOOP AND SEND THE List of Stops

             JSONObject jsonParam = new JSONObject();
             try {
                 // Route-level fields come from the activity; isCompleted is always sent as the
                 // string "0" here.
                 jsonParam.put("routeDayID",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.routeId);
                 jsonParam.put("isCompleted","0");
                 jsonParam.put("totalDistance",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDistance);



                 // Every '-' is removed, so "-3600.0" is sent as "3600.0"; a value without '-' is
                 // sent unchanged.
                 if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDuration.contains("-")){

                     jsonParam.put("totalDuration",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDuration.replace("-",""));

                 }else{

                     jsonParam.put("totalDuration",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDuration);
                 }


                 jsonParam.put("type","stop");
                 // destinationsequence is the list size after the insertion, e.g. "5" for five
                 // stops.
                 jsonParam.put("destinationsequence",String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size()));




                 org.json.JSONArray passArray = new org.json.JSONArray();

                 System.out.println("Lst stop size:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size());

                 // One JSON object is built per stop, in list order, so the array order matches
                 // the renumbered sequence values.
                 for(num_sequence = 0; num_sequence < this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size(); ++num_sequence) {
                     org.json.JSONObject passObj = new JSONObject();



                     passObj.put("stopID", this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getSubtitle());
                     passObj.put("sequencedStopID",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getExtraC());
                     passObj.put("stopName",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getKey());
                     // sequence carries the note that the renumbering loop above set.
                     passObj.put("sequence",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getNote());
                     passObj.put("address",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getTitle());
                     passObj.put("expectedDeliveryOn",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getImageUrl());

                     passObj.put("distance",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getLabelA());



                     // Each stop's duration gets the same '-' removal as totalDuration.
                     if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getLabelB().contains("-")){

                         passObj.put("duration",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getLabelB().replace("-",""));
                     }else{

                         passObj.put("duration",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getLabelB());

                     }



                     passObj.put("reason",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getExtraA());
                     passObj.put("comments",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getExtraB());
                     passObj.put("isDestination",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).isEnabled());
                     passObj.put("type",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getCode());


                     passArray.put(passObj);
                 }

                 jsonParam.put("routelist",passArray);


             } catch (org.json.JSONException e) {
                 // A JSONException is rethrown unchecked, which skips both hiding the progress
                 // indicator and sending the list.
                 throw new RuntimeException(e);
             }


             System.out.println("RouteList:"+jsonParam);
             // Progress is hidden just before the JSON text is handed to updateRouteList.
             AppUtils.getInstance().hideProgress();
             Activity_AddStopPlanningBK.updateRouteList(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity,jsonParam.toString());






         } catch (ParseException e) {
            // A start time that does not match the pattern leaves the list untouched and only
            // hides the progress indicator.
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }

        } else {
            // Routing failed: the error is dropped and only the progress indicator is hidden.
            AppUtils.getInstance().hideProgress();
        }
    }

    // The ForPlanning variant, merged from RouteCalculatedCallback.2
    public final String dateTime;
    /**
     * Set only by the planning constructor. A non-null value selects onRouteCalculatedForPlanning,
     * which reaches the activity through outer.outer.outer.holder.
     */
    public final CalculateRouteTask outer;

    /**
     * Planning constructor: calculateRunnable and startTime are nulled, and getDateTime becomes
     * the start time for the arrival estimate.
     */
    public RouteCalculatedCallback(CalculateRouteTask t, String getDateTime, String endcoordinates)
    {
        this.calculateRunnable = null;
        this.startTime = null;
        this.outer = t;
        this.dateTime = getDateTime;
        this.endpoint = endcoordinates;

    }

    /**
     * Follows the same steps as the add-stop path, but its state lives on
     * outer.outer.outer.holder.activity. The new item uses addedStopId, holder.stopName,
     * holder.stopId and outer.outer.dateTime, and the list goes to saveStopSequence.
     */
    private final void onRouteCalculatedForPlanning(
            RoutingError routingError,
            List<Route> routes) {
        // On a routing error nothing is done at all: no progress indicator is hidden here and the
        // list stays unchanged.
        if (routingError == null) {
            Route route = routes.get(0);
            long estimatedTravelTimeInSeconds = route.getDuration().getSeconds();
            long estimatedTrafficDelayInSeconds = route.getTrafficDelay().getSeconds();
            int lengthInMeters = route.getLengthInMeters();
            // newDurationSeconds is this path's int copy of the travel time, read back for the
            // hour and minute figures.
            outer.outer.outer.holder.activity.newDurationSeconds = (int) route.getDuration().getSeconds();
            outer.outer.outer.holder.activity.newDistance = String.valueOf((double) lengthInMeters);
            // newDuration holds the travel time, and is stored as a double string, e.g. 120
            // seconds gives "120.0".
            outer.outer.outer.holder.activity.newDuration = String.valueOf((double) estimatedTravelTimeInSeconds);
            System.out.println("new_distance:"+outer.outer.outer.holder.activity.newDistance);
            System.out.println("new_duration:"+outer.outer.outer.holder.activity.newDuration);
            // Example: 5025 seconds is 83 total minutes, giving minutes 23 and hours 1; these are
            // only printed.
            int minutes = (outer.outer.outer.holder.activity.newDurationSeconds / 60) % 60;
            int hours = (outer.outer.outer.holder.activity.newDurationSeconds / 60) / 60;
            System.out.println("H:" + hours + ";M:" + minutes );

            System.out.println("estimatedTravelTimeInSeconds:" + estimatedTravelTimeInSeconds);
            System.out.println("estimatedTrafficDelayInSeconds:" + estimatedTrafficDelayInSeconds);
            System.out.println("lengthInMeters:" + lengthInMeters);

            // A second split for the log: 5025 gives h 1, m 23 and s 45, with h padded to "01".
            int duration = outer.outer.outer.holder.activity.newDurationSeconds;
            int h = duration / 3600;
            int m = (duration % 3600) / 60;
            int s = duration % 60;
            String timeString1 = String.format("%02d", h);

            System.out.println("H:" + timeString1 + ";M:" + m );

            SimpleDateFormat sdf;
            String MY_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

            Date d = null;
            try {
                sdf = new SimpleDateFormat(MY_PATTERN);
                // dateTime must match MY_PATTERN; a mismatch throws ParseException, which is
                // rethrown below, so nothing is inserted or saved.
                d = sdf.parse(dateTime);
                long curTimeInMs=d.getTime();
                long timeinsec = estimatedTravelTimeInSeconds;
                // Adds the travel time in milliseconds, e.g. 09:30:00 plus 5025 seconds gives
                // 10:53:45.
                Date afterAdding = new Date(curTimeInMs+(timeinsec*1000L));
                System.out.println("New value: " + afterAdding);
                // A fresh formatter with the same pattern writes the arrival time back in the
                // input's text form.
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

            // The inserts below use index nextSequence - 1, which must lie between 0 and the
            // current list size.
            System.out.println("NEXT SEQUENCE:" +outer.outer.outer.holder.activity.nextSequence);

            // Modes 0 and 1 build identical "stop" items. The planning item takes addedStopId,
            // holder.stopName, holder.stopId and outer.outer.dateTime instead of the customer
            // fields used in the add-stop path.
            if(outer.outer.outer.holder.activity.addStopMode == 0) {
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
            // Mode 2 differs only in its "customer" type. This path has no mode 3 branch, so other
            // mode values insert nothing but the list is still renumbered and saved.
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
                // Each item's note becomes its 1-based index, e.g. the item at index 0 gets "1".
                System.out.println("NAME:"+ outer.outer.outer.holder.activity.stopItems.get(n).getKey());
                int index = n + 1;
                outer.outer.outer.holder.activity.stopItems.get(n).setNote(String.valueOf(index));
            }

            // Any JSONException while building the payload is rethrown unchecked, and
            // saveStopSequence is then not called.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("routeDayID", outer.outer.outer.holder.activity.routeId);
                jsonObject.put("isCompleted", "0");
                jsonObject.put("totalDistance", outer.outer.outer.holder.activity.totalDistance);
                // Every '-' is stripped from totalDuration before it is sent, e.g. "-3600.0"
                // becomes "3600.0".
                String newSttr = outer.outer.outer.holder.activity.totalDuration;
                if (newSttr.contains("-")) {
                    // '-' sign exists in the string
                    newSttr = newSttr.replace("-", "");
                }
                jsonObject.put("totalDuration", newSttr);
                jsonObject.put("type", "stop");
                // destinationsequence is the new list size as a string.
                jsonObject.put("destinationsequence", String.valueOf(outer.outer.outer.holder.activity.stopItems.size()));

                JSONArray jsArrayActual = new JSONArray();

                System.out.println("Lst stop size:"+outer.outer.outer.holder.activity.stopItems.size());
                // Stops are serialized in list order with the same keys the add-stop path uses.
                for (int i = 0; i < outer.outer.outer.holder.activity.stopItems.size(); i++) {
                    JSONObject innerObject = new JSONObject();
                    innerObject.put("stopID", outer.outer.outer.holder.activity.stopItems.get(i).getSubtitle());
                    innerObject.put("sequencedStopID", outer.outer.outer.holder.activity.stopItems.get(i).getExtraC());
                    innerObject.put("stopName", outer.outer.outer.holder.activity.stopItems.get(i).getKey());
                    innerObject.put("sequence", outer.outer.outer.holder.activity.stopItems.get(i).getNote());
                    innerObject.put("address", outer.outer.outer.holder.activity.stopItems.get(i).getTitle());
                    innerObject.put("expectedDeliveryOn", outer.outer.outer.holder.activity.stopItems.get(i).getImageUrl());
                    innerObject.put("distance", outer.outer.outer.holder.activity.stopItems.get(i).getLabelA());
                    // Each stop's duration loses every '-' the same way as the total.
                    String outerduration = outer.outer.outer.holder.activity.stopItems.get(i).getLabelB();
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

                // The finished payload goes to saveStopSequence, where the add-stop path uses
                // updateRouteList instead.
                Activity_AddStopPlanningBK.saveStopSequence(
                        outer.outer.outer.holder.activity, jsonObject.toString());

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
    }
}
