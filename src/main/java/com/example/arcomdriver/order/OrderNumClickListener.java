package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class OrderNumClickListener implements View.OnClickListener {

    public final OrderRowBinder row;
    public final int position;

    /**
     * Used when no filter is active; position must index row.history.orders, unlike
     * OrderOpenClickListener, which reads filteredOrders.
     */
    public OrderNumClickListener(OrderRowBinder orderRowBinder, int position) {

        row = orderRowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("OrderId-----" + row.history.orders.get(position).orderId);

        Bundle bundle = new Bundle();
        bundle.putString("OrderId", row.history.orders.get(position).orderId);
        bundle.putString("CustomerName", row.history.orders.get(position).customerName);

        Intent intent = new Intent(row.history, ActivityOrdersDetails.class);
        // To pass any data to next activity
        intent.putExtras(bundle);
        // start your next activity
        row.history.startActivity(intent);
    }
}
