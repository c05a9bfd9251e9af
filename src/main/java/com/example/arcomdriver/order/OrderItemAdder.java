/*
 * Adds one order to the orders fragment's pick list after reformatting its server timestamp to
 * month/day/year. It then refreshes the adapter and shows the list layout.
 */
package com.example.arcomdriver.order;

import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.model.PickListItem;

public final class OrderItemAdder implements Runnable {
    public final OrdersFetchCallback callback; public final String title,subtitle,detail,extra,reference,rawDate;
    public OrderItemAdder(OrdersFetchCallback callback,String rawDate,String title,String subtitle,String detail,String extra,String reference){
        this.callback=callback; this.rawDate=rawDate; this.title=title; this.subtitle=subtitle; this.detail=detail; this.extra=extra; this.reference=reference;
    }
    @Override public void run(){
        OrdersFetchCallback callback=this.callback;
        DateFormat form = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // parse(String) reads from the start and ignores trailing text such as fractional seconds;
        // a null or unparseable date throws, and the item is then skipped with only a logged stack
        // trace.
        try {
            Date date = form.parse(rawDate); SimpleDateFormat postFormater = new SimpleDateFormat("MM/dd/yyyy");
            String newDateStr = postFormater.format(date);
            callback.ordersFragment.pickList.add(new PickListItem( title, newDateStr, subtitle, detail, extra,reference));
            callback.ordersFragment.pickListAdapter.notifyDataSetChanged();
            callback.ordersFragment.listLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
