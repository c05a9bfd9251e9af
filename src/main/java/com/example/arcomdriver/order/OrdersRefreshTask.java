package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * When run, makes the status view of the outer orders holder visible, reached through the given
 * OrdersViewRef, and changes nothing else.
 */
public final class OrdersRefreshTask implements Runnable {
    public final OrdersViewRef parent;

    public OrdersRefreshTask(OrdersViewRef parent) {
        this.parent = parent;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
       parent.outer.ordersHolder.statusView.setVisibility(View.VISIBLE);
    }
}
