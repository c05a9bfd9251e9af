/*
 * Adds one stop to the route planning list held by the handler, then re-sorts the list with
 * SequenceComparator and tells the stop adapter to redraw. The shared planning counter
 * stopSequence decides which sequence the new stop gets: at 1 the counter is advanced and its new
 * value is used, otherwise the defaultSequence passed to the constructor is used. The list, the
 * counter and the adapter are all read and changed in place on the handler's planning object.
 */
package com.example.arcomdriver.route;

import java.util.Collections;

import app.callbacks.RoutePlanningResponseHandler;
import app.model.ItemModel;

public final class AddStopRunnable implements Runnable {
   public final java.lang.String type;
   public final boolean b;
   public final String distance;
   public final String duration;
   public final String deliveryDate;
   public final String note;
   public final String defaultSequence;
   public final String stopName;
   public final String stopNameId;
   public final String address;
   public final RoutePlanningResponseHandler holder;

   /**
    * Each argument is stored as given into a final field. The parameter c is never read.
    */
   public AddStopRunnable(RoutePlanningResponseHandler routeStopsHolder, java.lang.String sn, java.lang.String a, java.lang.String snid, java.lang.String t,
                          String c, boolean b, java.lang.String d, java.lang.String d2, java.lang.String eD,
                          java.lang.String n, java.lang.String defS) {
      this.holder = routeStopsHolder;
      this.stopName = sn;
      this.address = a;
      this.stopNameId = snid;
      this.type = t;
      this.b = b;
      this.distance = d;
      this.duration = d2;
      this.deliveryDate = eD;
      this.note = n;
      this.defaultSequence = defS;
   }

   @Override
   public void run() {
      // Example: a counter of 1 becomes 2 and the stop gets sequence "2". For any other counter
      // value the counter is left unchanged.
      if (holder.planning.stopSequence
         == 1) {
         holder.planning.stopSequence = holder.planning.stopSequence + 1;
         ItemModel correctObj = new ItemModel(stopName, address, stopNameId, String.valueOf(holder.planning.stopSequence), type, b, distance, duration, deliveryDate, note);
         holder.planning.stopList.add(correctObj);
      } else {
         ItemModel correctObj = new ItemModel(stopName, address, stopNameId, defaultSequence, type, b, distance, duration, deliveryDate, note
         );
         holder.planning.stopList.add(correctObj);
      }


      // SequenceComparator compares each item's note field as plain text, so "10" sorts before
      // "2". The adapter is notified after sorting so the list shows the new order.
      Collections.sort(holder.planning.stopList, new SequenceComparator());
      holder.planning.stopAdapter.notifyDataSetChanged();
   }
}
