/*
 * Shows a non-cancelable dialog for one product, giving its requested quantity, warehouse location
 * and a button whose label depends on eyestatus. Pressing the button flips that product's
 * loadStatus in unusedEntries, and flips the status of every orderLine whose size equals orderId
 * and whose owner equals ordr_route_code. For each line flipped, one entry is added to or removed
 * from the activity's loadedNames list, which OrderProductsDialogTask reads when its own dialog
 * closes. The close icon dismisses the dialog without changing anything.
 */
package com.example.arcomdriver.route.deliverorders;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import util.MessageUtils;

public final class TruckLoadDialogTask implements Runnable {
    public final Activity_LoadTruck truck;
    public final String pdQty;
    public final String itemName;
    public final String warehouse_loc_id;
    public final String eyestatus;
    public final String itemId;
    public final String orderId;
    public final String ordr_route_code;

    public TruckLoadDialogTask(Activity_LoadTruck truck, String pdQty, String itemName, String warehouse_loc_id, String eyestatus, String itemId, String orderId, String ordr_route_code) {
        this.truck = truck;
        this.pdQty = pdQty;
        this.itemName = itemName;
        this.warehouse_loc_id = warehouse_loc_id;
        this.eyestatus = eyestatus;
        this.itemId = itemId;
        this.orderId = orderId;
        this.ordr_route_code = ordr_route_code;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        final AlertDialog yeah1;
        final androidx.appcompat.app.AlertDialog.Builder yeah2 = new AlertDialog.Builder(truck);
        final View addview = truck.getLayoutInflater().inflate(R.layout.activity_addload_alert, null);
        yeah2.setView(addview);
        yeah2.setCancelable(false);

        yeah1 = ScreenUtils.showDialog(yeah2, false);

        final AppCompatImageView closeImgv = addview.findViewById(R.id.close_img);
        final AppCompatButton lodBtn = addview.findViewById(R.id.btn_LoadMulti);
        final AppCompatTextView nmTv = addview.findViewById(R.id.pd_name_tv);
        final AppCompatTextView rq1Tv = addview.findViewById(R.id.req_tv);
        final AppCompatTextView rqdTv = addview.findViewById(R.id.req2_tv);
        final AppCompatTextView qtyTv = addview.findViewById(R.id.tv_qty);
        final AppCompatTextView warehouseTv = addview.findViewById(R.id.warehouse_tv);
        rq1Tv.setText("Requested quantity : " + pdQty);

        // This text is replaced below in both branches of the eyestatus check.
        rqdTv.setText("Loaded quantity : " + pdQty);
        qtyTv.setText(pdQty);
        nmTv.setText(itemName);

        MessageUtils.appendAndSetText(new StringBuilder("Warehouse Location : "), warehouse_loc_id, warehouseTv);

        // "Loaded" shows the full quantity and an unload action; any other value shows 0 and a
        // load action.
        if (eyestatus.equals("Loaded")) {
            lodBtn.setText("UnLoad Truck");
            rqdTv.setText("Loaded quantity : " + pdQty);
        } else {
            lodBtn.setText("Load Truck");
            rqdTv.setText("Loaded quantity : 0");
        }

        // Closing through the icon leaves every list and status unchanged.
        closeImgv.setOnClickListener(new DismissClickListener(yeah1));

        lodBtn.setOnClickListener(new View.OnClickListener() {

            // Toggles the load state of the item and of its matching order lines
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                int i;

                // The branch uses eyestatus as it was when the dialog was built, not the current
                // loadStatus of the entry.
                if (eyestatus.equals("Loaded")) {

                    // itemId is the adapter position as text, parsed back into an index into
                    // unusedEntries.
                    truck.unusedEntries.get(Integer.parseInt(itemId)).loadStatus = "NotLoaded";
                    truck.unusedAdapter.notifyDataSetChanged();

                    for (i = 0; i < truck.orderLines.size(); i++) {

                        if (truck.orderLines.get(i).size.equals(orderId) && truck.orderLines.get(i).owner.equals(ordr_route_code)) {
                            truck.orderLines.get(i).status = "NotLoaded";
                            // Removes one entry per matching line and assumes loadedNames holds at
                            // least that many entries. For example, two matching lines remove two
                            // entries.
                            truck.loadedNames.remove(0);

                        }
                    }

                } else {

                    truck.unusedEntries.get(Integer.parseInt(itemId)).loadStatus = "Loaded";
                    truck.unusedAdapter.notifyDataSetChanged();

                    for (i = 0; i < truck.orderLines.size(); i++) {

                        if (truck.orderLines.get(i).size.equals(orderId) && truck.orderLines.get(i).owner.equals(ordr_route_code)) {
                            truck.orderLines.get(i).status = "Loaded";
                            // Adds one entry per matching line, so loadedNames grows by the number
                            // of lines that share this orderId and route code.
                            truck.loadedNames.add("Loaded");

                        }
                    }

                }
                // The dialog closes only after both the entry and the order lines are updated.
                yeah1.dismiss();

            }
        });

    }

    /**
     * Closes the given dialog on click and does nothing else.
     */
    public static final class DismissClickListener implements View.OnClickListener {

        public final AlertDialog dialog;

        public DismissClickListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
        }
    }

}
