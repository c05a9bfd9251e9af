/*
 * Builds and shows a dialog, set as non-cancelable, for one order product line: its name, quantity
 * and warehouse, plus a button that toggles the line between loaded and not loaded. The toggle
 * updates the activity's spareHolders entry at itemIndex, refreshes extraAdapter, marks each
 * matching entry in orders and adjusts loadedIds. OrderProductsDialogTask later counts loadedIds
 * to set the order's overall load state.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

public final class LoadTruckDialogTask implements Runnable {

    public final String productName;

    public final String quantity;
    public final String warehouse;
    public final String status;
    /**
     * Position in activity.spareHolders as a decimal string; it is parsed on click, so a
     * non-numeric value throws NumberFormatException.
     */
    public final String itemIndex;
    /**
     * orderId and lineId are matched against the size and path fields of each activity.orders
     * entry.
     */
    public final String orderId;
    public final String lineId;


    public final Activity_RouteLoading_NewLocation activity;

    public LoadTruckDialogTask(Activity_RouteLoading_NewLocation activity, String quantity, String productName, String warehouse,String status,String itemIndex,String orderId,String lineId) {
        this.activity = activity;
        this.quantity = quantity;
        this.productName = productName;
        this.warehouse = warehouse;
        this.status = status;
        this.itemIndex = itemIndex;
        this.orderId = orderId;
        this.lineId = lineId;
    }




    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void run() {

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        final View dialogLayout2 = activity.getLayoutInflater().inflate(R.layout.activity_addload_alert, null);

        builder.setView(dialogLayout2);
        builder.setCancelable(false);

        final androidx.appcompat.app.AlertDialog dialog2 = androidx.activity.ScreenUtils.showDialog(builder, false);
        final AppCompatImageView close = dialogLayout2.findViewById(R.id.close_img);
        final AppCompatButton btn_loadMulti = dialogLayout2.findViewById(R.id.btn_LoadMulti);

        final AppCompatTextView pd_name_tv = dialogLayout2.findViewById(R.id.pd_name_tv);
        final AppCompatTextView requestedQty = dialogLayout2.findViewById(R.id.req_tv);
        final AppCompatTextView loadedQty = dialogLayout2.findViewById(R.id.req2_tv);
        final AppCompatTextView tv_qty = dialogLayout2.findViewById(R.id.tv_qty);
        final AppCompatTextView warehouse_tv = dialogLayout2.findViewById(R.id.warehouse_tv);

        requestedQty.setText("Requested quantity : "+quantity);
        // Overwritten below according to status, so only the branch decides the loaded text.
        loadedQty.setText("Loaded quantity : "+quantity);
        tv_qty.setText(quantity);
        pd_name_tv.setText(productName);
        warehouse_tv.setText("Warehouse Location : "+warehouse);


        // Exact, case-sensitive match; any other value counts as not loaded, and a null status
        // throws NullPointerException.
        if (status.equals("Loaded")){
            btn_loadMulti.setText("UnLoad Truck");
            loadedQty.setText("Loaded quantity : "+quantity);
        }else{
            btn_loadMulti.setText("Load Truck");
            loadedQty.setText("Loaded quantity : 0");
        }

        close.setOnClickListener(new DismissDialogClickListener(dialog2));


        btn_loadMulti.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onClick(View view) {


                // Uses the status the dialog was opened with, not the holder's current value, so
                // each dialog flips its line once from that starting state.
                if (status.equals("Loaded")) {

                    activity.spareHolders.get(Integer.parseInt(itemIndex)).loadStatus ="NotLoaded";
                    activity.extraAdapter.notifyDataSetChanged();

                    for(int j=0;j<activity.orders.size();j++) {
                        if (activity.orders.get(j).size.equals(orderId) && activity.orders.get(j).path.equals(lineId)) {
                            activity.orders.get(j).status = "NotLoaded";
                            // loadedIds acts as a counter of loaded lines, so one entry is dropped
                            // per matching line; it needs at least one entry or remove(0) throws.
                            activity.loadedIds.remove(0);
                        }
                    }
                } else {
                    activity.spareHolders.get(Integer.parseInt(itemIndex)).loadStatus ="Loaded";
                    activity.extraAdapter.notifyDataSetChanged();
                    for(int j=0;j<activity.orders.size();j++){
                        if(activity.orders.get(j).size.equals(orderId) && activity.orders.get(j).path.equals(lineId)){
                            activity.orders.get(j).status = "Loaded";
                            // One "Loaded" entry per matching line; if several orders entries
                            // match, the count rises by that many.
                            activity.loadedIds.add("Loaded");
                        };
                    }
                }


                dialog2.dismiss();



            }
        });



    }
}
