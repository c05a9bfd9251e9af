package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class OrderOpenClickListener implements View.OnClickListener {

    public final OrderRowBinder row;
    public final int position;

    /**
     * Position indexes filteredOrders, so the filtered list must not have shrunk below it by the
     * time of the click.
     */
    public OrderOpenClickListener(OrderRowBinder orderRowBinder, int position) {

        row = orderRowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("OrderId", row.history.filteredOrders.get(position).orderId);
        bundle.putString("CustomerName", row.history.filteredOrders.get(position).customerName);

        Intent intent = new Intent(row.history, ActivityOrdersDetails.class);
        // To pass any data to next activity
        intent.putExtras(bundle);
        // start your next activity
        row.history.startActivity(intent);
    }
}
