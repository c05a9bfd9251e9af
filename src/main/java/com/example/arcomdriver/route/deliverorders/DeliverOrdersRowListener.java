/*
 * Binds the tapped row's checkbox to a DeliverOrdersCheckListener for that row's position on the
 * deliver screen.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class DeliverOrdersRowListener implements RowBinder {
    public final Activity_DeliverOrders orders;

    public DeliverOrdersRowListener(Activity_DeliverOrders orderActivity) {
        this.orders = orderActivity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Each tap replaces the checkbox's click listener, so it always carries the latest
        // position passed in.
        itemView.findViewById(R.id.do_chkSelected)
                .setOnClickListener(new DeliverOrdersCheckListener(this, position));
    }

    @Override
    public void onLongItemClick() {
    }
}
