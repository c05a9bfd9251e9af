/*
 * Handles a click on a route row by first resetting three flags on the shared Activity_Route360.
 * For rows whose url is "warehouse" it clears flagOne when the activity has no jrProducts and no
 * orders. It sets flagTwo when a transfer to that warehouse is out for delivery and some stop
 * carries the same id. It then attaches click listeners to the row's call, body, info and dots
 * views. The body and info listeners get this listener and the position, and the dots listener
 * gets the row view as anchor.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.LinearLayout;

import com.bmobile.order.R;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class RowActionListener implements recycler.RowBinder {
    public final Activity_Route360 activity;

    public RowActionListener(Activity_Route360 route) {
        this.activity = route;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // These are the defaults before the warehouse checks: flagOne on, flagTwo and flagThree
        // off; rows that are not warehouses keep them unchanged.
        this.activity.flagOne = true;
        this.activity.flagTwo = false;
        this.activity.flagThree = false;

        if (this.activity.routeItems.get(position).url.equals("warehouse")) {
            // The row's date field holds the id that is compared with each transfer's
            // towarehouseID and each stop's stopID.
            String warehouseId = this.activity.routeItems.get(position).date;
            androidx.activity.ScreenUtils.printLabeled("custid:", warehouseId, System.out);
            PrintStream transfersOut = System.out;
            StringBuilder transfersText = new StringBuilder();
            // These three prints only log the transfer, product and order counts; none of them
            // affects the flags.
            transfersOut.println(transfersText.append("custid:").append(this.activity.transfers.length()).toString());

            PrintStream productsOut = System.out;
            StringBuilder productsText = new StringBuilder();
            productsOut.println(productsText.append("custid:").append(this.activity.jrProducts.length()).toString());

            PrintStream ordersOut = System.out;
            StringBuilder ordersText = new StringBuilder();
            ordersOut.println(ordersText.append("custid:").append(this.activity.orderList.length()).toString());

            // Example: empty jrProducts and empty orderList clear flagOne even when transfers
            // exist, while a single order keeps it true.
            if (this.activity.jrProducts.length() == 0 && this.activity.orderList.length() == 0) {
                this.activity.flagOne = false;
            }

            int i = 0;

            // Look for a transfer to this warehouse that is already out for delivery at one of the stops
            while (i < this.activity.transfers.length()) {
                try {
                    JSONObject transfer = this.activity.transfers.getJSONObject(i);
                    String toWarehouseId = transfer.getString("towarehouseID");
                    if (warehouseId.equals(toWarehouseId)) {
                        int j = 0;

                        while (j < this.activity.stopsArray.length()) {
                            JSONObject stop;
                            try {
                                stop = this.activity.stopsArray.getJSONObject(j);
                                // A stop matches only if its stopID equals the warehouse id and
                                // this transfer's orderStatus is exactly "Out for delivery";
                                // otherwise the loop moves on to the next stop.
                                if (!stop.getString("stopID").equals(toWarehouseId) ||
                                        !transfer.getString("orderStatus").equals("Out for delivery")) {
                                    ++j;
                                    continue;
                                }

                                this.activity.flagTwo = true;
                                // This leaves only the stop loop; the outer loop still visits the
                                // remaining transfers, and nothing sets flagTwo back to false.
                                break;
                            }
                            catch (JSONException e) {
                                // A missing key or a non-object entry makes org.json throw, and
                                // the exception is rethrown unchecked out of onItemClick.
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    ++i;
                    continue;
                }
                catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        LinearLayout rowWindow = (LinearLayout) view.findViewById(R.id.rowwindow);
        // The listeners are attached again on every item click, and each one captures the position
        // given to this call.
        view.findViewById(R.id.callintent).setOnClickListener(new RouteNoopClickListener());
        view.findViewById(R.id.rowll).setOnClickListener(new RowOptionsListener(this, position));
        view.findViewById(R.id.info).setOnClickListener(new StopReasonTipListener(this, position));
        // The whole row view, not the Add_dots button, becomes the anchor for the popup.
        view.findViewById(R.id.Add_dots).setOnClickListener(new AddDotsClickListener(this, view));
    }

    @Override
    public final void onLongItemClick() {
    }
}
