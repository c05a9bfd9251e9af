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

public final class RouteCalculatedCallback implements CalculateRouteCallback {
    public final CalculateRouteRunnable calculateRunnable;
    public final String startTime;
    public final String endpoint;

    public RouteCalculatedCallback(CalculateRouteRunnable calculateRunnable, String startTime, String endpoint) {
        this.calculateRunnable = calculateRunnable;
        this.startTime = startTime;
        this.endpoint = endpoint;
    }

    @Override
    public final void onRouteCalculated(RoutingError calculateRouteError, List<Route> routes) {


        if (calculateRouteError == null) {





            // Only the first returned route is used.
            Route route = routes.get(0);
            long estimatedTravelTimeInSeconds = route.getDuration().getSeconds();
            long estimatedTrafficDelayInSeconds = route.getTrafficDelay().getSeconds();
            int lengthInMeters = route.getLengthInMeters();

            // Seconds are truncated to int; a route duration is far below the int limit.
            this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.durationSeconds = (int) (route.getDuration().getSeconds());
            this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance = String.valueOf((double) lengthInMeters);

            // newDuration holds the traffic delay, not the travel time, while newDistance holds
            // the route length.
            this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration = String.valueOf((double) estimatedTrafficDelayInSeconds);

            System.out.println("new_distance:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance);
            System.out.println("new_duration:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration);
            // For example 5,430 seconds gives 90 minutes, which splits into 1 hour and 30 minutes.
            int totalMinutes = (this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.durationSeconds )/ 60;
            int minutesPart = totalMinutes % 60;
            int hoursPart = totalMinutes / 60;
            System.out.println("H:"+hoursPart+";M:"+minutesPart);
            System.out.println("estimatedTravelTimeInSeconds:"+estimatedTravelTimeInSeconds);
            System.out.println("estimatedTrafficDelayInSeconds:"+estimatedTrafficDelayInSeconds);
            System.out.println("lengthInMeters:"+lengthInMeters);



            int time = this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.durationSeconds;
            // For example 5,430 seconds gives 1 hour, 30 minutes and 30 seconds.
            int hours = time / 3600;
            int minutes = (time % 3600) / 60;
            int seconds = time % 60;
            String format = String.format("%02d", hours);

            System.out.println("H:"+format+";M:"+minutes);


         try {

             String str_date = this.startTime;

             // The start time must match this pattern without a zone or fraction, or parse throws
             // a ParseException.
             SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

             Date date2 = null;

             date2 = formatter.parse(str_date);

             // The arrival time is start time plus travel time; for example 10:00:00 plus 5,430
             // seconds gives 11:30:30.
             long timeInMilliSeconds =  estimatedTravelTimeInSeconds * 1000;
             date2.setTime(date2.getTime() + timeInMilliSeconds);
             System.out.println("New value: " + date2);

             SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


             this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime = String.valueOf(format2.format(date2));

             System.out.println("New value: " +this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime);


             System.out.println("new distance:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance);
             System.out.println("new duration:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration);
             System.out.println("newdatetime:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime);
             System.out.println("liststopsize a:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size());
             System.out.println("NEXT SEQUENCE:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence);

             // Insert the new stop at the next sequence, depending on the add mode


             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==(0)){

                 // The stop is inserted at index nextSequence minus one, which is the position
                 // just after the selected stop.
                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.json,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"stop",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }
             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==1){

                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.json,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"stop",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }
             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==(2)){

                 // The customer and warehouse modes store the customer name where the stop modes
                 // store the server data.
                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"customer",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }
             if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.addStopMode==(3)){

                 this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.add(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence-(1),new ItemModel(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,this.calculateRunnable.stopAddedRunnable.submitTask.owner.address,this.calculateRunnable.stopAddedRunnable.submitTask.owner.customerId,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.customerName,String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.nextSequence),"warehouse",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDistance,this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDuration, this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.newDateTime,false,this.calculateRunnable.stopAddedRunnable.json));

             }

            System.out.println("liststopsize e:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size());

             //Re-sequence the STop N ames
             System.out.println("eNDPOINT:"+this.endpoint);


             int num_sequence = 0;
             // Every stop is renumbered from one in list order, so the inserted stop pushes all
             // later sequences up by one.
             for(int i = 0; i < this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size(); i++){

                 System.out.println("NAME:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(i).getKey());
                     num_sequence++;
                     this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(i).setNote(String.valueOf(num_sequence));

             }



             //LOOP AND SEND THE List of Stops

             JSONObject jsonParam = new JSONObject();
             try {
                 jsonParam.put("routeDayID",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.routeId);
                 jsonParam.put("isCompleted","0");
                 jsonParam.put("totalDistance",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDistance);



                 // Minus signs are stripped so that the server never receives a negative duration.
                 if(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDuration.contains("-")){

                     jsonParam.put("totalDuration",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDuration.replace("-",""));

                 }else{

                     jsonParam.put("totalDuration",this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.totalDuration);
                 }


                 jsonParam.put("type","stop");
                 // The destination sequence is the list size, so the last stop is the destination.
                 jsonParam.put("destinationsequence",String.valueOf(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size()));




                 org.json.JSONArray passArray = new org.json.JSONArray();

                 System.out.println("Lst stop size:"+this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size());

                 // The loop counter reuses num_sequence; the renumbering above is already
                 // finished.
                 for(num_sequence = 0; num_sequence < this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.size(); ++num_sequence) {
                     org.json.JSONObject passObj = new JSONObject();



                     passObj.put("stopID", this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getSubtitle());
                     passObj.put("sequencedStopID",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getExtraC());
                     passObj.put("stopName",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getKey());
                     passObj.put("sequence",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getNote());
                     passObj.put("address",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getTitle());
                     passObj.put("expectedDeliveryOn",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getImageUrl());

                     passObj.put("distance",  this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity.stopItems.get(num_sequence).getLabelA());



                     // Per-stop durations get the same minus sign stripping as the total.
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
                 throw new RuntimeException(e);
             }


             System.out.println("RouteList:"+jsonParam);
             // The progress view is hidden before the route list is sent.
             AppUtils.getInstance().hideProgress();
             Activity_AddStopPlanningBK.updateRouteList(this.calculateRunnable.stopAddedRunnable.submitTask.owner.activity,jsonParam.toString());






         } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        }
    }
}
