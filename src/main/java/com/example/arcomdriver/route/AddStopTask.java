/*
 * Turns one stop's raw string values into a ModelItem, appends it to
 * tripHolder.activity.routeItems and re-sorts that list with StopComparator. The duration in
 * seconds becomes an "H:M" label. A non-empty distance adds its integer part to
 * tripHolder.activity.lastUpdateTime, which works as a running total across tasks that share the
 * same activity. counter[0] goes up for every stop whose status is not "0", so one array passed to
 * several tasks collects their count.
 */
package com.example.arcomdriver.route;

import java.util.Collections;

import app.callbacks.Route360Callback;
import app.model.ModelItem;

public final class AddStopTask implements Runnable {

    public final Route360Callback tripHolder;
    public final String duration;
    public final String distance;
    public final String stopId;
    public final int sequence;
    public final String stopCode;
    public final String stopName;
    public final String stopTime;
    public final String stopArea;
    public final String stopZone;
    public final String status;
    public final boolean enabled;


    public final String stopNote;
    public final String stopType;
    public final String stopExtra1;
    public final String stopExtra2;
    public final String stopExtra3;
    public final String stopExtra4;
    /**
     * Only index 0 is used, and the array is written rather than replaced, so anyone holding the
     * same array sees the increments.
     */
    public final int[] counter;

    /**
     * Stores the arguments as given, without checks. run() later needs duration to parse as a
     * number, and distance and status to be non-null.
     */
    public AddStopTask(Route360Callback tripHolder, String duration, String distance, String stopId, int sequence, String stopCode, String stopName, String stopTime, String stopArea, String stopZone, String status, boolean enabled, String stopNote, String stopType, String stopExtra1, String stopExtra2, String stopExtra3, String stopExtra4, int[] counter) {
        this.tripHolder = tripHolder;
        this.duration = duration;
        this.distance = distance;
        this.stopId = stopId;
        this.sequence = sequence;
        this.stopCode = stopCode;
        this.stopName = stopName;
        this.stopTime = stopTime;
        this.stopArea = stopArea;
        this.stopZone = stopZone;
        this.status = status;
        this.enabled = enabled;

        this.stopNote = stopNote;
        this.stopType = stopType;
        this.stopExtra1 = stopExtra1;
        this.stopExtra2 = stopExtra2;
        this.stopExtra3 = stopExtra3;
        this.stopExtra4 = stopExtra4;
        this.counter = counter;
    }

    @Override
    public final void run() {
        String duration = this.duration;
        // duration is given in seconds; take the whole hours and minutes
        double hours = Double.parseDouble(duration) / 3600.0;
        // Example: duration "3725" gives hours 1.034... and 3725 % 3600 = 125 seconds, so minutes
        // is 2.083... and the label becomes "1:2". Minutes are not zero-padded.
        double minutes = (Double.parseDouble(duration) % 3600.0) / 60.0;
        Double.parseDouble(duration);

        // The integer part is read from the decimal text of the double, so it truncates rather
        // than rounds.
        String[] dot = String.valueOf(hours).split("\\.");
        int[] h = {Integer.parseInt(dot[0])};


        String[] str = String.valueOf(minutes).split("\\.");
        int[] m = {Integer.parseInt(str[0])};


        String distance = this.distance;
        // Each non-empty distance adds its integer part to the running total. For example,
        // "12.0", "12.5" and "12" each add 12.
        if (!distance.isEmpty()) {
            // A distance whose text starts with "." gives an empty first part, and Long.parseLong
            // then throws NumberFormatException.
            String[] actualdistance = distance.split("\\.");
            String a = actualdistance[0];
            long distance2 = Long.parseLong(a);
            tripHolder.activity.lastUpdateTime += distance2;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("KPIDistance:");
            sb2.append(tripHolder.activity.lastUpdateTime);
            System.out.println(sb2.toString());
        }

        StringBuilder sb3 = new StringBuilder();
        sb3.append("sequencedStopID:");
        sb3.append(this.stopId);
        System.out.println(sb3.toString());
        String.valueOf(this.sequence);
        // sequence is not passed into the item, so its position in routeItems comes only from the
        // sort that follows.
        tripHolder.activity.routeItems.add(new ModelItem(this.stopCode,
                this.stopName,
                h[0] + ":" + m[0],
                this.stopTime,
                this.stopArea,
                this.stopZone,
                this.status,
                this.enabled,
                this.stopNote,
                this.stopType,
                this.duration,
                this.stopExtra1,
                this.stopExtra2,
                this.stopExtra3,
                false,
                this.stopExtra4,
                false,
                this.distance,
                this.stopId,

                this.stopId));

        // The whole list is re-sorted after every insertion, so routeItems stays ordered by
        // ModelItem.description after each task.
        Collections.sort(tripHolder.activity.routeItems, new StopComparator());
        // status must be non-null. Exactly "0" skips the count; any other value, including an
        // empty string, is counted.
        if (!status.equals("0")) {
            counter[0]++;
        }
    }
}
