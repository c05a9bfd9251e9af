package com.example.arcomdriver.order;

import recycler.RowBinder;

import com.bmobile.order.R;

/**
 * Binds the pick action in a row of the order details list.
 */
public final class PickActionBinder implements RowBinder {
    public final ActivityOrdersDetails.DetailsHolder holder;

    public PickActionBinder(ActivityOrdersDetails.DetailsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(android.view.View row, final int position) {
        // The position is captured at bind time. On click it reads whatever item sits at that
        // index in holder.pickList at that moment.
        row.findViewById(R.id.pick_action).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String itemid = holder.pickList.get(position).id;
                // The pick list is loaded via runOnUiThread, keyed by item id.
                holder.requireActivity().runOnUiThread(new PickListLoader(holder, itemid));
            }
        });
    }

    @Override
    public void onLongItemClick() {}
}
