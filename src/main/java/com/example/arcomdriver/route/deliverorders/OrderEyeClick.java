/*
 * Handles the view icon on one order row. It opens the order's product dialog by posting
 * OrderProductsDialogTask to the UI thread with the row index as a string and the order id from
 * the row's title.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

public final class OrderEyeClick implements View.OnClickListener {
    private final OrderRowListener listener;
    private final int position;

    public OrderEyeClick(OrderRowListener row, int pos) {
        this.listener = row;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        String orderId = truck().orderRows.get(position).title;
        String state = truck().orderRows.get(position).state;
        String posTag = String.valueOf(position);
        truck().runOnUiThread(new OrderProductsDialogTask(truck(), posTag, orderId));
    }

    private Activity_LoadTruck truck() {
        return listener.truck;
    }
}
