/*
 * Opens the order-update screen for the order at a fixed position in the activity's full orders
 * list, passing its id and customer name plus a CusID extra that is always "1".
 */
package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class EditOrderClickListener implements View.OnClickListener {

    public final OrderRowBinder row;
    public final int position;

    /**
     * Position indexes row.history.orders, not the filtered list, and must still be a valid index
     * when the click arrives.
     */
    public EditOrderClickListener(OrderRowBinder orderRowBinder, int position) {

        row = orderRowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        System.out.println("OrderId-----" + row.history.orders.get(position).orderId);

        Bundle bundle = new Bundle();
        bundle.putString("CusID", "1");
        bundle.putString("OrderId", row.history.orders.get(position).orderId);
        bundle.putString("CustomerName", row.history.orders.get(position).customerName);

        Intent intent = new Intent(row.history, Activity_UpdateOrder.class);
        intent.putExtras(bundle);
        row.history.startActivity(intent);
    }
}
