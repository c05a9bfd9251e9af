/*
 * Receives the truck route for a new stop and derives its distance, travel time and expected
 * arrival. It then inserts the stop into the activity's stops list, renumbers every stop and posts
 * the whole sequence. Results are written into fields of Activity_AddStopBK (unusedIndex and
 * unusedText1 to unusedText3) and read back when the ItemModel is built, so these assignments must
 * come before the insert. The finished JSON goes to Activity_AddStopBK.saveStopSequence after the
 * progress indicator is hidden.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopResponseCallback;
import app.model.ItemModel;
import app.sync.AppUtils;

public final class RouteResultCallback implements com.here.sdk.routing.CalculateRouteCallback {
    public final RouteCalcTask calcTask;
    /**
     * Holds the value passed in as the picked stop's imageUrl. It is parsed as a
     * "yyyy-MM-dd'T'HH:mm:ss" timestamp and is the base for the arrival time.
     */
    public final String startDateTime;
    /**
     * End coordinate string from RouteCalcTask; it is only printed here.
     */
    public final String endCoords;

    public RouteResultCallback(RouteCalcTask calcTask, String imgUrl, String productId) {
        this.calcTask = calcTask;
        this.startDateTime = imgUrl;
        this.endCoords = productId;
    }

    @Override
    public final void onRouteCalculated(com.here.sdk.routing.RoutingError error, java.util.List<com.here.sdk.routing.Route> routes) {
        // On any routing error the stop is not inserted, and progress is dismissed in the else
        // branch.
        if (error == null) {
            // Only the first returned route is used.
            com.here.sdk.routing.Route route = routes.get(0);
            long estimatedTravelTimeInSeconds = route.getDuration().getSeconds();
            long estimatedTrafficDelayInSeconds = route.getTrafficDelay().getSeconds();
            int lengthInMeters = route.getLengthInMeters();

            RouteCalcTask sub = calcTask;
            // Duration in whole seconds, narrowed to int; it feeds both hour and minute breakdowns
            // below.
            sub.notifier.task.host.activity.unusedIndex = (int) route.getDuration().getSeconds();
            StopAddedNotifier notifier = sub.notifier;
            Activity_AddStopBK aA = notifier.task.host.activity;
            // Example: 1234 m is stored as "1234.0", because the int is widened to double before
            // conversion.
            notifier.task.host.activity.unusedText1 = String.valueOf((double) lengthInMeters);
            // The stored "duration" is the travel time.
            notifier.task.host.activity.unusedText2 = String.valueOf((double) estimatedTravelTimeInSeconds);

            System.out.println("new_distance:" + aA.unusedText1);
            System.out.println("new_duration:" + aA.unusedText2);
            // Example: 5430 s gives 90 min, so h=1 and remainderMinutes=30.
            int d = aA.unusedIndex / 60;
            int remainderMinutes = (d % 60);
            int h = d / 60;
            System.out.println("H:" + h + ";M:" + remainderMinutes);
            System.out.println("estimatedTravelTimeInSeconds:" + estimatedTravelTimeInSeconds);
            System.out.println("estimatedTrafficDelayInSeconds:" + estimatedTrafficDelayInSeconds);
            System.out.println("lengthInMeters:" + lengthInMeters);
            // Second breakdown of the same seconds. For example, 5430 gives hours 1, minutes 30
            // and seconds 30, and hours prints as "01". These values are only logged.
            int duration = aA.unusedIndex;
            int hours = duration / 3600;
            int minutes = (duration % 3600) / 60;
            int seconds = (duration % 60);
            String output = String.format("%02d", hours);
            System.out.println("H:" + output + ";M:" + minutes);

            java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String dateString = startDateTime;
            java.util.Date date = null;
            try {
                // The pattern has no zone, so parsing and formatting use the default time zone. A
                // value that does not match throws ParseException, which is rethrown as
                // RuntimeException before the list changes.
                date = simpleDateFormat.parse(dateString);
                long rec = date.getTime();
                // Travel seconds are converted to milliseconds. For example, T08:00:00 plus 5430 s
                // formats as T09:30:30.
                long secondsToBeAdded = estimatedTravelTimeInSeconds * 1000L;
                rec += secondsToBeAdded;
                date.setTime(rec);
                System.out.println("New value: " + date);  // prints out time
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Activity_AddStopBK su1 = aA;
                su1.unusedText3 = sdf.format(date);
                System.out.println("New value: " + aA.unusedText3);
                System.out.println("new distance:" + aA.unusedText1);
                System.out.println("new duration:" + aA.unusedText2);
                System.out.println("newdatetime:" + aA.unusedText3);
                System.out.println("liststopsize a:" + aA.stops.size());
                System.out.println("NEXT SEQUENCE:" + aA.unusedFlagIndex);
                AddStopResponseCallback g = notifier.task.host;
                // This is the picked stop's own index, so the new stop takes that slot and the
                // picked stop and every later one shift down by one.
                int idx = aA.unusedFlagIndex - 1;
                // addressType 0 and 1 insert a row of type "stop", and 2 inserts a row of type
                // "customer". Any other value inserts nothing, yet the list is still renumbered
                // and posted. unusedText4 holds the "data" string from the add-stop reply.
                if (g.activity.addressType == 0) {
                    g.activity.stops.add(idx, new ItemModel(g.activity.unusedText4, g.orderId, g.orderNum, notifier.data, String.valueOf(aA.unusedFlagIndex), "stop", aA.unusedText1, aA.unusedText2, aA.unusedText3, false, notifier.data));
                }
                if (g.activity.addressType == 1) {
                    g.activity.stops.add(idx, new ItemModel(g.activity.unusedText4, g.orderId, g.orderNum, notifier.data, String.valueOf(aA.unusedFlagIndex), "stop", aA.unusedText1, aA.unusedText2, aA.unusedText3, false, notifier.data));
                }
                if (g.activity.addressType == 2) {
                    g.activity.stops.add(idx, new ItemModel(g.activity.unusedText4, g.orderId, g.orderNum, notifier.data, String.valueOf(aA.unusedFlagIndex), "customer", aA.unusedText1, aA.unusedText2, aA.unusedText3, false, notifier.data));
                }
                System.out.println("liststopsize e:" + aA.stops.size());
                System.out.println("eNDPOINT:" + endCoords);
                // Renumbers the notes 1..n in list order, so each stop's "sequence" in the payload
                // matches its position after the insert.
                for (int i = 0; i < aA.stops.size(); i++) {
                    System.out.println("NAME:" + aA.stops.get(i).getKey());
                    aA.stops.get(i).setNote(String.valueOf(i + 1));
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("routeDayID", aA.routeDayId);
                    jsonObject.put("isCompleted", "0");
                    jsonObject.put("totalDistance", aA.totalDistance);
                    String tot = aA.totalDuration;
                    // Minus signs are stripped, so "-120" is sent as "120". The same is done per
                    // stop for duration.
                    if (aA.totalDuration.contains("-")) {
                        tot = aA.totalDuration.replace("-", "");
                    }
                    jsonObject.put("totalDuration", tot);
                    jsonObject.put("type", "stop");
                    jsonObject.put("destinationsequence", String.valueOf(aA.stops.size()));
                    org.json.JSONArray jsonArray = new org.json.JSONArray();
                    System.out.println("Lst stop size:" + aA.stops.size());
                    // Payload keys per stop: subtitle to stopID, extraC to sequencedStopID, key to
                    // stopName, note to sequence, title to address, imageUrl to
                    // expectedDeliveryOn, labelA to distance, labelB to duration, extraA to
                    // reason, extraB to comments.
                    for (int o = 0; o < aA.stops.size(); o++) {
                        org.json.JSONObject j = new org.json.JSONObject();
                        j.put("stopID", aA.stops.get(o).getSubtitle());
                        j.put("sequencedStopID", aA.stops.get(o).getExtraC());
                        j.put("stopName", aA.stops.get(o).getKey());
                        j.put("sequence", aA.stops.get(o).getNote());
                        j.put("address", aA.stops.get(o).getTitle());
                        j.put("expectedDeliveryOn", aA.stops.get(o).getImageUrl());
                        j.put("distance", aA.stops.get(o).getLabelA());
                        String dur = aA.stops.get(o).getLabelB();
                        if (aA.stops.get(o).getLabelB().contains("-")) {
                            dur = aA.stops.get(o).getLabelB().replace("-", "");
                        }
                        j.put("duration", dur);
                        j.put("reason", aA.stops.get(o).getExtraA());
                        j.put("comments", aA.stops.get(o).getExtraB());
                        j.put("isDestination", aA.stops.get(o).isEnabled());
                        j.put("type", aA.stops.get(o).getCode());
                        jsonArray.put(j);
                    }
                    jsonObject.put("routelist", jsonArray);
                    System.out.println("RouteList:" + jsonObject);
                    // Progress is hidden before saving. A JSONException while building the payload
                    // is rethrown as RuntimeException and skips both steps.
                    AppUtils.getInstance().hideProgress();
                    Activity_AddStopBK.saveStopSequence(aA, jsonObject.toString());
                } catch (org.json.JSONException e) {
                    throw new java.lang.RuntimeException(e);
                }
            } catch (java.text.ParseException e) {
                throw new java.lang.RuntimeException(e);
            }
        } else {
            System.out.println("Route calculation error:" + error);
            AppUtils.getInstance().hideProgress();
        }
    }
}
