package com.example.arcomdriver.order;

import android.view.View;

import com.bmobile.order.R;
import recycler.RowBinder;

public final class OrderRowBinder implements RowBinder {

    public final Activity_OrdersHistory history;

    public OrderRowBinder(Activity_OrdersHistory activity) {

        history = activity;
    }

    @Override
    public final void onItemClick(View itemView, int position) {

        // Resets the activity's static lastTapped to the four-letter string "null", not to a null
        // reference.
        Activity_OrdersHistory.lastTapped = "null";

        // Rows come from the filtered list when it has entries, otherwise from the full list
        if (this.history.filteredOrders.size() > 0) {

            View iv_document = itemView.findViewById(R.id.viewImage);

            iv_document.setOnClickListener(new OrderPopupMenuListener(this, itemView, position));

            View tv = itemView.findViewById(R.id.orderNum_tv);

            tv.setOnClickListener(new OrderOpenClickListener(this, position));

        } else {

            // Only this unfiltered branch wires the edit icon; in the filtered branch it gets no
            // listener here.
            View iv_document = itemView.findViewById(R.id.viewImage);

            iv_document.setOnClickListener(new FallbackPopupMenuListener(this, itemView, position));

            View tv = itemView.findViewById(R.id.orderNum_tv);

            tv.setOnClickListener(new OrderNumClickListener(this, position));

            View editOrder = itemView.findViewById(R.id.editOrder_img);

            editOrder.setOnClickListener(new EditOrderClickListener(this, position));

        }
    }

    @Override
    public final void onLongItemClick() {

    }

}
