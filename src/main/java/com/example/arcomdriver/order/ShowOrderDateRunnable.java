/*
 * Fills the pack-info views on the UI thread with the first pack parsed by OrderPackInfoCallback,
 * then makes the pack layout visible.
 */
package com.example.arcomdriver.order;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The field named status holds the assignee name that OrderPackInfoCallback passes in that
 * position.
 */
public final class ShowOrderDateRunnable implements Runnable{public final String status;public final String date;public final String number;public final String statusName;public final String packedQty;public final OrderPackInfoCallback callback;public ShowOrderDateRunnable(OrderPackInfoCallback callback,String date,String number,String status,String statusName,String packedQty){this.callback=callback;this.date=date;this.number=number;this.status=status;this.statusName=statusName;this.packedQty=packedQty;}
    /**
     * The date is reformatted from yyyy-MM-dd'T'HH:mm:ss to MM/dd/yyyy, and an assignee of the
     * literal text "null" becomes an empty label.
     */
    @Override public final void run(){String statusModel=status;OrderPackInfoCallback callback=this.callback;SimpleDateFormat timestampFormatter=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");try{Date d=timestampFormatter.parse(date);SimpleDateFormat targetFormat=new SimpleDateFormat("MM/dd/yyyy");String date=targetFormat.format(d);callback.fragment.packDateText.setText(date);callback.fragment.packNumberText.setText(number);if(statusModel.equals("null")){callback.fragment.assigneeText.setText("");}else{callback.fragment.assigneeText.setText(statusModel);}
            // packedQty is parsed as a double and truncated, so "3.0" shows 3 and "2.9" shows 2.
            // All steps share one catch of Exception, so a bad date or quantity stops the
            // remaining updates. In that case the layout is not made visible.
            callback.fragment.packStatusText.setText(statusName);String value=packedQty;double in=Double.parseDouble(value);int out=(int)in;callback.fragment.packedQtyText.setText(String.valueOf(out));callback.fragment.packInfoLayout.setVisibility(View.VISIBLE);}catch(Exception e){e.printStackTrace();}}}
