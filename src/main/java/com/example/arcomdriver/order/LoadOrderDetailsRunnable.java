/*
 * Parses an order-tracking response and shows the order's progress. The parse copies fields from
 * the "data" object into static ActivityOrdersDetails fields. A Runnable posted to the UI thread
 * then formats the submit date and sets the ordered, status, picked, packed and delivery views.
 * That Runnable reads the static fields, not locals, so it shows whatever they hold when it runs.
 * Nothing is posted if the fragment has no activity at parse time.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import util.MessageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadOrderDetailsRunnable implements Runnable{
    /**
     * The callback that owns this runnable; every view is reached through outer.outer.fragment.
     */
    public final OrderTrackingLoader.OrderDetailsCallback outer;
    /**
     * Raw response body, parsed only when run is called.
     */
    public final String json;
    public LoadOrderDetailsRunnable(OrderTrackingLoader.OrderDetailsCallback outer,String json){this.outer=outer;this.json=json;}
    /**
     * Values are read with getString, so a missing key throws, the catch prints it, and the UI
     * post is skipped. Some calls discard their result but still throw when the key is absent.
     * "shipments" is optional: it is read only when present and not JSON null. Otherwise
     * deliveryShipmentTypeId and warehouseId keep their earlier values.
     */
    @Override
    public final void run(){OrderTrackingLoader.OrderDetailsCallback outer=this.outer;try{JSONObject outerOb=new JSONObject(json);JSONObject data=outerOb.getJSONObject("data");ActivityOrdersDetails.submitDate=data.getString("submitdate");ActivityOrdersDetails.customerId=data.getString("customerid");ActivityOrdersDetails.orderStatus=data.getString("status");ActivityOrdersDetails.picked=data.getString("picked");ActivityOrdersDetails.packed=data.getString("packed");ActivityOrdersDetails.invoiceId=data.getString("invoiceid");ActivityOrdersDetails.totalAmount=data.getString("totalamount");data.getString("datefulfilled");data.getString("status");System.out.println("Trackinvoiceid---"+ActivityOrdersDetails.invoiceId);data.getString("fulfillmentstatus");ActivityOrdersDetails.shipmentDeliverDateTime=data.getString("shipmentdeliverdatetime");ActivityOrdersDetails.shipmentId=data.getString("shipmentid");if(data.has("shipments")){if(!data.isNull("shipments")){JSONObject shipments=data.getJSONObject("shipments");shipments.getString("fulfillmentstatus");ActivityOrdersDetails.deliveryShipmentTypeId=shipments.getString("deliveryshipmenttypeid");ActivityOrdersDetails.warehouseId=shipments.getString("warehouseid");}}if(outer.outer.fragment.getActivity()!=null){outer.outer.fragment.requireActivity().runOnUiThread(new Runnable(){
        // submitDate is parsed with the yyyy-MM-dd'T'HH:mm:ss pattern and rewritten as weekday,
        // month, day, year and 12-hour time. On ParseException, orderedDate keeps whatever it held
        // before.
        @SuppressLint("UseCompatLoadingForDrawables") @Override public final void run(){SimpleDateFormat timestampFormatter1=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");try{Date d=timestampFormatter1.parse(ActivityOrdersDetails.submitDate);SimpleDateFormat targetFormat=new SimpleDateFormat("EEE MMM d, yyyy hh:mm a");ActivityOrdersDetails.orderedDate=targetFormat.format(d);}catch(ParseException e2){e2.printStackTrace();}
            // Picked and packed show the tick only for the exact text "6/6"; "5/6" shows the
            // loading icon. The delivery icon and text are set twice, first from shipmentId and
            // then from shipmentDeliverDateTime, so the second check decides the result. A real
            // shipment id with a deliver time of "null" therefore ends as "Yet to deliver". Both
            // checks compare against the literal text "null".
            AppCompatTextView orderedView=outer.outer.fragment.orderedText;MessageUtils.appendAndSetText(new StringBuilder("Ordered "),ActivityOrdersDetails.orderedDate,orderedView);AppCompatTextView statusView=outer.outer.fragment.statusText;MessageUtils.appendAndSetText(new StringBuilder("Status :  "),ActivityOrdersDetails.orderStatus,statusView);AppCompatTextView pickedView=outer.outer.fragment.pickedText;androidx.emoji2.text.WidgetUtils.setJoinedText(new StringBuilder("Picked :  ("),ActivityOrdersDetails.picked,")",pickedView);AppCompatTextView packedView=outer.outer.fragment.packedText;androidx.emoji2.text.WidgetUtils.setJoinedText(new StringBuilder("packed :  ("),ActivityOrdersDetails.packed,")",packedView);if(ActivityOrdersDetails.picked.equals("6/6")){outer.outer.fragment.pickedIcon.setBackgroundResource(R.drawable.ic_tick);}else{outer.outer.fragment.pickedIcon.setBackgroundResource(R.drawable.loading_icon);}if(ActivityOrdersDetails.packed.equals("6/6")){outer.outer.fragment.packedIcon.setBackgroundResource(R.drawable.ic_tick);}else{outer.outer.fragment.packedIcon.setBackgroundResource(R.drawable.loading_icon);}if(ActivityOrdersDetails.shipmentId.equals("null")){outer.outer.fragment.deliveryIcon.setImageDrawable(outer.outer.fragment.getActivity().getResources().getDrawable(R.drawable.loading_icon));outer.outer.fragment.deliveryStatusText.setText("Yet to deliver");}else{outer.outer.fragment.deliveryIcon.setImageDrawable(outer.outer.fragment.getActivity().getResources().getDrawable(R.drawable.ic_tick));outer.outer.fragment.deliveryStatusText.setText("Delivered");}if(ActivityOrdersDetails.shipmentDeliverDateTime.equals("null")){outer.outer.fragment.deliveryIcon.setImageDrawable(outer.outer.fragment.getActivity().getResources().getDrawable(R.drawable.loading_icon));outer.outer.fragment.deliveryStatusText.setText("Yet to deliver");}else{outer.outer.fragment.deliveryIcon.setImageDrawable(outer.outer.fragment.getActivity().getResources().getDrawable(R.drawable.ic_tick));outer.outer.fragment.deliveryStatusText.setText("Delivered");}}});}}catch(JSONException e){e.printStackTrace();}}
}
